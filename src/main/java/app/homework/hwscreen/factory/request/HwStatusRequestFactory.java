/*
 * Supplies AddYoutubeResourceViewModel instances for dependency injection from four providers,
 * none of them an Application. Each get() call resolves every provider once and passes the values
 * to newInstance, which calls the constructor directly. The create method is a static wrapper
 * around the constructor and stores the providers without invoking them.
 */
package app.homework.hwscreen.factory.request;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HwStatusRequestFactory implements Factory<AddYoutubeResourceViewModel> {
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public AddYoutubeResourceViewModel get() {
        // Values go in the order api delegate, disposable container, schedulers, session, which
        // matches the parameters of newInstance.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get());
    }

    public HwStatusRequestFactory(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel) {
        this.apiDelegate = apiDelegate;
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModel = sessionViewModel;
    }

    public static HwStatusRequestFactory create(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel) {
        return new HwStatusRequestFactory(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel);
    }

    /**
     * Usable without providers when all four values are already available.
     */
    public static AddYoutubeResourceViewModel newInstance(ApiDelegate apiDelegate, io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
        return new AddYoutubeResourceViewModel(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel);
    }
}
