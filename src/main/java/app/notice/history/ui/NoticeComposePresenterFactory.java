/*
 * Dagger-style factory that builds a NoticeHistoryViewModel from five providers: ApiDelegate,
 * CompositeDisposable, SchedulerProvider, SessionViewModel and the Android Application. get()
 * takes one value from each provider and passes them to newInstance, which calls the constructor
 * in the same order. create only wraps the providers in a new factory. SendNoticePresenterFactory
 * puts SchedulerProvider before CompositeDisposable, but here the disposable comes second, so
 * arguments must be matched to this order when editing.
 */
package app.notice.history.ui;

import android.app.Application;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class NoticeComposePresenterFactory implements Factory<NoticeHistoryViewModel> {

    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Supplies the session object the view model is built with; whether view models share one
     * depends on how this provider is bound.
     */
    public final Provider<SessionViewModel> sessionViewModelProvider;

    /**
     * Supplies the Application instance passed as the last constructor argument.
     */
    public final Provider<Application> applicationProvider;

    public NoticeComposePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                         Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<SessionViewModel> sessionViewModelProvider,
                                         Provider<Application> applicationProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.disposableProvider = disposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NoticeHistoryViewModel get() {
        // Builds a new view model on each call; it is kept only as long as the caller holds it.
        return newInstance(dataManagerProvider.get(), disposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get(), applicationProvider.get());
    }

    public static NoticeComposePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
                                                       Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<SessionViewModel> sessionViewModelProvider,
                                                       Provider<Application> applicationProvider) {
        return new NoticeComposePresenterFactory(dataManagerProvider, disposableProvider, schedulerProvider,
                sessionViewModelProvider, applicationProvider);
    }

    /**
     * The argument order must match NoticeHistoryViewModel's constructor: data manager,
     * disposable, scheduler, session, then application.
     */
    public static NoticeHistoryViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable disposable,
                                                     SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel,
                                                     Application application) {
        return new NoticeHistoryViewModel(dataManager, disposable, schedulerProvider, sessionViewModel, application);
    }
}
