package app.di.webview;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V is unbounded, so one factory serves both web-view activities.
 */
public final class WebViewPresenterFactory<V extends SessionView> implements Factory<TokenPresenterImpl<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public WebViewPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
    }

    /**
     * The type parameter is only inferred and does not change behaviour.
     */
    public static <V extends SessionView> WebViewPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> analyticsProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider) {
        return new WebViewPresenterFactory<V>(apiProvider, analyticsProvider, busProvider);
    }

    @Override
    public TokenPresenterImpl<V> get() {
        // Each get() resolves the providers and returns a new presenter.
        return newInstance(apiProvider.get(), analyticsProvider.get(), busProvider.get());
    }

    /**
     * The order api, SchedulerProvider, bus must match the TokenPresenterImpl constructor.
     */
    public static <V extends SessionView> TokenPresenterImpl<V> newInstance(ApiDelegate api, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable bus) {
        return new TokenPresenterImpl<V>(api, analytics, bus);
    }


}
