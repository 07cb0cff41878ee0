package app.di.createnotifications;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generic over the view type, so one factory serves any NotificationMvpView.
 */
public final class NotificationsPresenterFactory<V extends NotificationMvpView> implements Factory<NotificationPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public NotificationsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * V is inferred from the call site, and only the type changes, not behaviour.
     */
    public static <V extends NotificationMvpView> NotificationsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new NotificationsPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public NotificationPresenter<V> get() {
        // Resolves all three providers on each call, so each get() builds a new presenter.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * Argument order api, SchedulerProvider, bus must match the NotificationPresenter constructor.
     */
    public static <V extends NotificationMvpView> NotificationPresenter<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new NotificationPresenter<V>(api, analytics, bus);
    }


}
