/*
 * Builds a LandingPresenter when requested. get() resolves the API delegate, scheduler provider
 * and composite disposable, in that order, and gives them to newInstance, which calls the
 * LandingPresenter constructor with them. create is only a static form of the constructor.
 */
package app.di.landing;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The bound on V holds the presenter's view type to LandingView at compile time; it is erased at
 * run time.
 */
public final class LandingPresenterFactory<V extends LandingView> implements Factory<LandingPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public LandingPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends LandingView> LandingPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new LandingPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public LandingPresenter<V> get() {
        // The providers are asked on every call, so their bindings decide whether dependencies are
        // shared.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Each call runs the constructor and returns a new presenter.
     */
    public static <V extends LandingView> LandingPresenter<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new LandingPresenter<V>(api, schedulerProvider, compositeDisposable);
    }


}
