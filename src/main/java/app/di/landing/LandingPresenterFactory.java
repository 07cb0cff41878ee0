package app.di.landing;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LandingPresenter for any LandingView subtype.
 */
public final class LandingPresenterFactory<V extends LandingView> implements Factory<LandingPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public LandingPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * The generic type is inferred at the call site.
     */
    public static <V extends LandingView> LandingPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new LandingPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public LandingPresenter<V> get() {
        // Each call resolves the providers again and returns a new presenter.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * Keep the order api, SchedulerProvider, bus aligned with the LandingPresenter constructor.
     */
    public static <V extends LandingView> LandingPresenter<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new LandingPresenter<V>(api, analytics, bus);
    }


}
