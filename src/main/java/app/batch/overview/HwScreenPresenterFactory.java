/*
 * Builds a BatchViewModel for dependency injection from five providers. Each get() call asks every
 * provider for a value and hands the values to newInstance, so whether the view model's
 * collaborators are shared or fresh depends on how those providers are scoped. The create method
 * wraps the constructor, and newInstance lets callers that already hold the values build the view
 * model directly.
 */
package app.batch.overview;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HwScreenPresenterFactory implements Factory<BatchViewModel> {
    public final Provider<Application> application;
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModel;

    @Override // javax.inject.Provider
    public BatchViewModel get() {
        // Arguments follow the view model constructor's order: api delegate, disposable container,
        // schedulers, session, and application last, which differs from the order the fields are
        // declared in.
        return newInstance(this.apiDelegate.get(), this.compositeDisposable.get(), this.schedulerProvider.get(), this.sessionViewModel.get(), this.application.get());
    }

    public HwScreenPresenterFactory(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel, Provider<Application> application) {
        this.apiDelegate = apiDelegate;
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModel = sessionViewModel;
        this.application = application;
    }

    /**
     * Static entry point equivalent to the constructor. The providers are stored, not invoked, so
     * nothing is resolved until get() runs.
     */
    public static HwScreenPresenterFactory create(Provider<ApiDelegate> apiDelegate, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModel, Provider<Application> application) {
        return new HwScreenPresenterFactory(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel, application);
    }

    public static BatchViewModel newInstance(ApiDelegate apiDelegate, io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel, Application application) {
        return new BatchViewModel(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel, application);
    }
}
