/*
 * Builds UtmUpdatePresenter instances for Dagger from three providers. create wraps the providers
 * in a factory. Each get() takes one value from each provider, in the order data manager,
 * schedulers, disposable container, and hands them to newInstance. newInstance calls the
 * constructor, so every get() returns a new presenter. newInstance can also be called directly
 * when the dependencies are already available.
 */
package app.splash.utm;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UtmUpdatePresenterFactory implements Factory<UtmUpdatePresenter> {

    /**
     * Set once in the constructor and only read by get(); public so the providers can be reached
     * from outside.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public UtmUpdatePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                     Provider<SchedulerProvider> schedulerProvider,
                                     Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static UtmUpdatePresenterFactory create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new UtmUpdatePresenterFactory(
                dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static UtmUpdatePresenter newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new UtmUpdatePresenter(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public UtmUpdatePresenter get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }
}
