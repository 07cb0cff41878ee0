/*
 * Builds a NotificationPresenterImpl for the notification panel. get() resolves the API delegate,
 * scheduler provider and composite disposable, in that order, and passes them to newInstance,
 * which calls the NotificationPresenterImpl constructor with them unchanged. create is a static
 * shorthand that stores the same three providers.
 */
package app.di.notificationpanel;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V keeps the presenter's view type a NotificationView at compile time; because of erasure it is
 * unchecked at run time.
 */
public final class NotificationPanelPresenterFactory<V extends NotificationView> implements Factory<NotificationPresenterImpl<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public NotificationPanelPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends NotificationView> NotificationPanelPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new NotificationPanelPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public NotificationPresenterImpl<V> get() {
        // Each call asks all three providers again, so whether presenters share dependencies
        // depends on how those providers are bound.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Always runs the constructor, so every call yields a distinct presenter.
     */
    public static <V extends NotificationView> NotificationPresenterImpl<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new NotificationPresenterImpl<V>(api, schedulerProvider, compositeDisposable);
    }


}
