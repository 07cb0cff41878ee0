package app.offline.download.adapter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a fresh DownloadViewModel on each get(); each call pulls its own values from all three
 * providers.
 */
public final class ViewModelFactory<V extends DownloadView> implements dagger.internal.Factory<DownloadViewModel<V>> {
    public final Provider<ApiDelegate> repositoryProvider;
    public final Provider<SchedulerProvider> preferencesProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    public ViewModelFactory(Provider<ApiDelegate> repositoryProvider, Provider<SchedulerProvider> preferencesProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends DownloadView> ViewModelFactory<V> create(Provider<ApiDelegate> repositoryProvider, Provider<SchedulerProvider> preferencesProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new ViewModelFactory<>(repositoryProvider, preferencesProvider, disposablesProvider);
    }

    /**
     * Constructor argument order is repository, schedulers, disposables; the parameter names here
     * do not match their types.
     */
    public static <V extends DownloadView> DownloadViewModel<V> newInstance(ApiDelegate repository, SchedulerProvider preferences, io.reactivex.disposables.CompositeDisposable disposables) {
        return new DownloadViewModel<>(repository, preferences, disposables);
    }

    @Override
    public DownloadViewModel<V> get() {
        // A new disposables container is requested per view model, so one model's subscriptions
        // are not shared with another's.
        return newInstance(repositoryProvider.get(), preferencesProvider.get(), disposablesProvider.get());
    }


}
