/*
 * Builds a NotificationPresenter on request. get() resolves the API delegate, the scheduler
 * provider and the composite disposable, in that order, and passes them to newInstance, which
 * calls the presenter constructor with the same three values. create is a static shorthand for the
 * constructor and keeps the same providers.
 */
package app.di.createnotifications;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V only narrows the view type the presenter is declared with; because of erasure nothing checks
 * it at run time.
 */
public final class NotificationsPresenterFactory<V extends NotificationMvpView> implements Factory<NotificationPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public NotificationsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends NotificationMvpView> NotificationsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new NotificationsPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public NotificationPresenter<V> get() {
        // All three providers are asked again on every call, so their bindings decide whether
        // presenters share dependencies.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Always runs the constructor, so each call yields a new presenter object.
     */
    public static <V extends NotificationMvpView> NotificationPresenter<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new NotificationPresenter<V>(api, schedulerProvider, compositeDisposable);
    }


}
