package app.batch.resources;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds a ResourcesViewModel with a new instance per get(), and its wiring order matches
 * HwScreenPresenterFactory.
 */
public final class HwScreenFactory implements Factory<ResourcesViewModel> {
    public final Provider<Application> application;
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public ResourcesViewModel get() {
        // The argument order must match the ResourcesViewModel constructor: API, disposable,
        // scheduler, session, application.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get(), this.application.get());
    }

    public HwScreenFactory(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2, Provider<Application> provider) {
        this.apiDelegate = apiDelegate2;
        this.compositeDisposable = compositeDisposable2;
        this.schedulerProvider = schedulerProvider2;
        this.sessionViewModel = sessionViewModel2;
        this.application = provider;
    }

    public static HwScreenFactory create(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2, Provider<Application> provider) {
        return new HwScreenFactory(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2, provider);
    }

    /**
     * This constructs the view model directly without using the providers.
     */
    public static ResourcesViewModel newInstance(ApiDelegate apiDelegate2, io.reactivex.disposables.CompositeDisposable compositeDisposable2, SchedulerProvider schedulerProvider2, SessionViewModel sessionViewModel2, Application application2) {
        return new ResourcesViewModel(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2, application2);
    }
}
