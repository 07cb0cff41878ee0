package app.homework.hwscreen.factory.request;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds an AddYoutubeResourceViewModel, which takes no Application, unlike the two screen
 * factories.
 */
public final class HwStatusRequestFactory implements Factory<AddYoutubeResourceViewModel> {
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public AddYoutubeResourceViewModel get() {
        // The argument order is API, disposable, scheduler, session, with a new instance on each
        // call.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get());
    }

    public HwStatusRequestFactory(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2) {
        this.apiDelegate = apiDelegate2;
        this.compositeDisposable = compositeDisposable2;
        this.schedulerProvider = schedulerProvider2;
        this.sessionViewModel = sessionViewModel2;
    }

    public static HwStatusRequestFactory create(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2) {
        return new HwStatusRequestFactory(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2);
    }

    /**
     * This constructs the view model directly from dependencies that are already resolved.
     */
    public static AddYoutubeResourceViewModel newInstance(ApiDelegate apiDelegate2, io.reactivex.disposables.CompositeDisposable compositeDisposable2, SchedulerProvider schedulerProvider2, SessionViewModel sessionViewModel2) {
        return new AddYoutubeResourceViewModel(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2);
    }
}
