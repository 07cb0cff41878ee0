/*
 * Builds CreditInfoPresenter instances for Dagger from three providers. create wraps the providers
 * in a factory. Each get() draws one value from each provider, in the order data manager,
 * schedulers, disposable container, and hands them to newInstance. newInstance calls the
 * constructor, so every get() returns a new presenter even if the providers return shared
 * dependencies. newInstance can also be used on its own when the three dependencies are already
 * available.
 */
package app.credit.info;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreditInfoPresenterFactory<V extends CreditInfoMvpView> implements Factory<CreditInfoPresenter<V>> {

    /**
     * Set once in the constructor and only read by get(); they are public so the providers can be
     * reached from outside.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public CreditInfoPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                      Provider<SchedulerProvider> schedulerProvider,
                                      Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends CreditInfoMvpView> CreditInfoPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CreditInfoPresenterFactory<>(
                dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * The caller picks the type argument V; nothing here narrows it beyond CreditInfoMvpView.
     */
    public static <V extends CreditInfoMvpView> CreditInfoPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new CreditInfoPresenter<V>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public CreditInfoPresenter<V> get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }
}
