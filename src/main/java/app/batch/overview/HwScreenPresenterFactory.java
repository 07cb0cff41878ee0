package app.batch.overview;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds a BatchViewModel, not a presenter. Each get() pulls fresh values from all five
 * providers.
 */
public final class HwScreenPresenterFactory implements Factory<BatchViewModel> {
    public final Provider<Application> application;
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public BatchViewModel get() {
        // The order is API, disposable, scheduler, session, application. It differs from the
        // presenter factories, where the scheduler comes before the disposable.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get(), this.application.get());
    }

    /**
     * The constructor parameters follow the same order as newInstance, and the application
     * provider comes last.
     */
    public HwScreenPresenterFactory(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2, Provider<Application> provider) {
        this.apiDelegate = apiDelegate2;
        this.compositeDisposable = compositeDisposable2;
        this.schedulerProvider = schedulerProvider2;
        this.sessionViewModel = sessionViewModel2;
        this.application = provider;
    }

    public static HwScreenPresenterFactory create(Provider<ApiDelegate> apiDelegate2, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable2, Provider<SchedulerProvider> schedulerProvider2, Provider<SessionViewModel> sessionViewModel2, Provider<Application> provider) {
        return new HwScreenPresenterFactory(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2, provider);
    }

    /**
     * This constructs the view model directly from dependencies that are already resolved.
     */
    public static BatchViewModel newInstance(ApiDelegate apiDelegate2, io.reactivex.disposables.CompositeDisposable compositeDisposable2, SchedulerProvider schedulerProvider2, SessionViewModel sessionViewModel2, Application application2) {
        return new BatchViewModel(apiDelegate2, compositeDisposable2, schedulerProvider2, sessionViewModel2, application2);
    }
}
