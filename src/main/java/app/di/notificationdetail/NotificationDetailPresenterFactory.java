package app.di.notificationdetail;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DeletePresenter for any DeleteView subtype.
 */
public final class NotificationDetailPresenterFactory<V extends DeleteView> implements Factory<DeletePresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public NotificationDetailPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * V is inferred per caller, and the factory stores only the providers.
     */
    public static <V extends DeleteView> NotificationDetailPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new NotificationDetailPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public DeletePresenter<V> get() {
        // All three providers are resolved per call, so a new presenter is made each time.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * The parameter order api, SchedulerProvider, bus mirrors the DeletePresenter constructor.
     */
    public static <V extends DeleteView> DeletePresenter<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new DeletePresenter<V>(api, analytics, bus);
    }


}
