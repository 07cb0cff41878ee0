package app.di.createnotifications.recipients.details;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces ComposePresenter for the recipient-details screen, for any ComposeView subtype.
 */
public final class RecipientDetailsPresenterFactory<V extends ComposeView> implements Factory<ComposePresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public RecipientDetailsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * The generic V is inferred at the call site and has no runtime effect.
     */
    public static <V extends ComposeView> RecipientDetailsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new RecipientDetailsPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public ComposePresenter<V> get() {
        // Providers are resolved on every call, so each get() builds a fresh presenter.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * Argument order api, SchedulerProvider, bus must match the ComposePresenter constructor.
     */
    public static <V extends ComposeView> ComposePresenter<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new ComposePresenter<V>(api, analytics, bus);
    }


}
