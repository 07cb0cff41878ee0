package app.di.createnotifications.recipients;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RecipientsPresenter for any RecipientsMvpView subtype.
 */
public final class RecipientsPresenterFactory<V extends RecipientsMvpView> implements Factory<RecipientsPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public RecipientsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * The type parameter is inferred per caller, and the instance holds only the providers.
     */
    public static <V extends RecipientsMvpView> RecipientsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new RecipientsPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public RecipientsPresenter<V> get() {
        // A new presenter is built on every get(), because the providers are resolved each time.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * Keep the order api, SchedulerProvider, bus in step with the RecipientsPresenter constructor.
     */
    public static <V extends RecipientsMvpView> RecipientsPresenter<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new RecipientsPresenter<V>(api, analytics, bus);
    }


}
