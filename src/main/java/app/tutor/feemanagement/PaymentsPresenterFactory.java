/*
 * Builds PaymentsPresenter instances for Dagger from providers of the API delegate, the scheduler
 * provider and a CompositeDisposable. create wraps the providers. get takes one value from each
 * and passes them to newInstance, which calls the constructor directly.
 */
package app.tutor.feemanagement;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PaymentsPresenterFactory<V extends PaymentsMvpView> implements Factory<PaymentsPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public PaymentsPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {

        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public PaymentsPresenter<V> get() {
        // The providers are asked again on each call, so every get yields a new presenter. How far
        // its dependencies are shared depends on the providers' scoping.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends PaymentsMvpView> PaymentsPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new PaymentsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Lets code that already holds the three dependencies build a presenter without providers.
     */
    public static <V extends PaymentsMvpView> PaymentsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PaymentsPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
