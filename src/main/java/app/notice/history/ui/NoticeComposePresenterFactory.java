package app.notice.history.ui;

import android.app.Application;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Dagger factory that, despite its name, produces a NoticeHistoryViewModel and also needs the
 * Application.
 */
public final class NoticeComposePresenterFactory implements Factory<NoticeHistoryViewModel> {

    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<SessionViewModel> commonUtilProvider;

    public final Provider<Application> applicationProvider;

    public NoticeComposePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                         Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<SessionViewModel> commonUtilProvider,
                                         Provider<Application> applicationProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.disposableProvider = disposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.commonUtilProvider = commonUtilProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NoticeHistoryViewModel get() {
        // Each get() builds a new view model from freshly resolved providers.
        return newInstance(dataManagerProvider.get(), disposableProvider.get(), schedulerProvider.get(), commonUtilProvider.get(), applicationProvider.get());
    }

    public static NoticeComposePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
                                                       Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<SessionViewModel> commonUtilProvider,
                                                       Provider<Application> applicationProvider) {
        return new NoticeComposePresenterFactory(dataManagerProvider, disposableProvider, schedulerProvider,
                commonUtilProvider, applicationProvider);
    }

    /**
     * Argument order must match the NoticeHistoryViewModel constructor: data manager, disposable,
     * schedulers, session helper, application.
     */
    public static NoticeHistoryViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable disposable,
                                                     SchedulerProvider schedulerProvider, SessionViewModel commonUtil,
                                                     Application application) {
        return new NoticeHistoryViewModel(dataManager, disposable, schedulerProvider, commonUtil, application);
    }
}
