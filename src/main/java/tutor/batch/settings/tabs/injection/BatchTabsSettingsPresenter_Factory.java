/*
 * Builds BatchTabsPresenter objects from three providers: the data layer, the schedulers and a
 * CompositeDisposable. get() asks each provider for a value at call time and passes the values to
 * newInstance, so every call builds a new presenter. create only wraps the providers in a factory,
 * while newInstance calls the constructor directly with ready values.
 */
package tutor.batch.settings.tabs.injection;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchTabsSettingsPresenter_Factory<V extends BatchTabsView> implements Factory<BatchTabsPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public BatchTabsSettingsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Declared after the constructor but still assigned in it, since field order does not matter
     * for this in Java. All three providers are final and set once.
     */
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    @Override
    public BatchTabsPresenter<V> get() {
        // Each provider is queried on every get() call, in argument order: data layer, schedulers,
        // then disposable.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends BatchTabsView> BatchTabsSettingsPresenter_Factory<V>  create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new BatchTabsSettingsPresenter_Factory<V>( dataManagerProvider,  schedulerProvider,  compositeDisposableProvider);
    }

    public static <V extends BatchTabsView> BatchTabsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new BatchTabsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }
}
