/*
 * Dagger factory for PaymentsInstallmentsPresenter. It keeps one provider per constructor
 * dependency, and get() asks each provider for a value and passes the values to newInstance, which
 * calls the constructor, so each get() gives a new presenter. create builds a factory from the
 * providers, and newInstance lets callers that already hold the dependencies build a presenter
 * directly.
 */
package app.ui.tutor.feerecord.installments;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PaymentsInstallmentsPresenter_Factory<V extends PaymentsInstallmentsMvpView> implements Factory<PaymentsInstallmentsPresenter<V>> {

    /**
     * Set once in the constructor and read only in get().
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public PaymentsInstallmentsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends PaymentsInstallmentsMvpView> PaymentsInstallmentsPresenter_Factory<V> create(Provider<ApiDelegate> dataManager,
                                                                                                          Provider<SchedulerProvider> schedulerProvider,
                                                                                                          Provider<CompositeDisposable> compositeDisposable) {
        return new PaymentsInstallmentsPresenter_Factory<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Follows the injected constructor's parameter order: data manager, scheduler provider,
     * composite disposable.
     */
    public static <V extends PaymentsInstallmentsMvpView> PaymentsInstallmentsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PaymentsInstallmentsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public PaymentsInstallmentsPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
