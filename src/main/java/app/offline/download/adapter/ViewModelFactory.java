/*
 * Dagger factory that builds a fresh DownloadViewModel on each get() by pulling one ApiDelegate,
 * SchedulerProvider and CompositeDisposable from its three providers and passing them to the view
 * model's constructor. create and the public constructor are two equal ways to build the factory,
 * while newInstance builds a view model straight from ready values without providers.
 */
package app.offline.download.adapter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class ViewModelFactory<V extends DownloadView> implements dagger.internal.Factory<DownloadViewModel<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    public ViewModelFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends DownloadView> ViewModelFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new ViewModelFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    /**
     * Constructor argument order is data manager, schedulers, disposables.
     */
    public static <V extends DownloadView> DownloadViewModel<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        return new DownloadViewModel<>(dataManager, schedulerProvider, disposables);
    }

    @Override
    public DownloadViewModel<V> get() {
        // Providers are read here at get() time, not in the constructor, so each view model
        // receives whatever the providers return when it is requested.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
    }


}
