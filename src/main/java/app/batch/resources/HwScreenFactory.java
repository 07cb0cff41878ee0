/*
 * Supplies ResourcesViewModel instances for dependency injection. Its five providers are held
 * unresolved until get() runs, which then takes one value from each and forwards them to
 * newInstance. Whether the collaborators are fresh or shared depends on each provider's own
 * scoping. Callers that already hold the values can use newInstance and skip the providers.
 */
package app.batch.resources;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HwScreenFactory implements Factory<ResourcesViewModel> {
    public final Provider<Application> application;
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public ResourcesViewModel get() {
        // Order matters here: the constructor takes application last, although its provider field
        // is declared first.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get(), this.application.get());
    }

    public HwScreenFactory(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel, Provider<Application> application) {
        this.apiDelegate = apiDelegate;
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModel = sessionViewModel;
        this.application = application;
    }

    public static HwScreenFactory create(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel, Provider<Application> application) {
        return new HwScreenFactory(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel, application);
    }

    /**
     * Builds the view model from concrete values with no provider lookups. This is the same path
     * that get() ends in.
     */
    public static ResourcesViewModel newInstance(ApiDelegate apiDelegate, io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel, Application application) {
        return new ResourcesViewModel(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel, application);
    }
}
