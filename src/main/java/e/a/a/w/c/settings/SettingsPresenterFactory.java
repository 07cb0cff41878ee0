package e.a.a.w.c.settings;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get call, pulling fresh values from each provider each time.
 */
public final class SettingsPresenterFactory<V extends SettingsMvpView> implements b_2<SettingsPresenter<V>> {
    /**
     * Despite its name, this field holds the ApiDelegate provider that is passed in as
     * apiDelegateProvider.
     */
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<i.e.a0.a> compositeDisposableProvider;

    public SettingsPresenterFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        this.dataManagerProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static entry point used by the dependency graph; it only wraps the three providers.
     */
    public static <V extends SettingsMvpView> SettingsPresenterFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        return new SettingsPresenterFactory<>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Lets callers build a presenter directly from resolved dependencies, without going through
     * providers.
     */
    public static <V extends SettingsMvpView> SettingsPresenter<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new SettingsPresenter<>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public SettingsPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }
}
