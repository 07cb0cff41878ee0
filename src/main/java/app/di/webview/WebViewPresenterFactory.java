/*
 * Builds a TokenPresenterImpl for the web view screens. get() resolves the API delegate, scheduler
 * provider and composite disposable, in that order, and passes them to newInstance, which calls
 * the TokenPresenterImpl constructor with the same values. create is a static shorthand for the
 * constructor.
 */
package app.di.webview;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V holds the presenter's view type to a SessionView at compile time; erasure removes the bound at
 * run time.
 */
public final class WebViewPresenterFactory<V extends SessionView> implements Factory<TokenPresenterImpl<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public WebViewPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends SessionView> WebViewPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new WebViewPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public TokenPresenterImpl<V> get() {
        // The providers are asked again on each call, so shared dependencies come only from their
        // bindings.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Always constructs a new TokenPresenterImpl.
     */
    public static <V extends SessionView> TokenPresenterImpl<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new TokenPresenterImpl<V>(api, schedulerProvider, compositeDisposable);
    }


}
