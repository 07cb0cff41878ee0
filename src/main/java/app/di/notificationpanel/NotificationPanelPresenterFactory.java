package app.di.notificationpanel;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NotificationPresenterImpl for any NotificationView subtype.
 */
public final class NotificationPanelPresenterFactory<V extends NotificationView> implements Factory<NotificationPresenterImpl<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public NotificationPanelPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * V is inferred per caller, and only the providers are stored.
     */
    public static <V extends NotificationView> NotificationPanelPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new NotificationPanelPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public NotificationPresenterImpl<V> get() {
        // Providers are resolved per call, so every get() builds a new presenter.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * Argument order api, SchedulerProvider, bus must match the NotificationPresenterImpl
     * constructor.
     */
    public static <V extends NotificationView> NotificationPresenterImpl<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new NotificationPresenterImpl<V>(api, analytics, bus);
    }


}
