package app.tutor.feemanagement;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentsPresenter. The field names do not match their types, so keep the
 * order of the constructor arguments: data manager, then scheduler provider, then disposable.
 */
public final class PaymentsPresenterFactory<V extends PaymentsMvpView> implements Factory<PaymentsPresenter<V>> {
    public final Provider<ApiDelegate> presenterProvider;
    public final Provider<SchedulerProvider> dataManagerProvider;
    public final Provider<CompositeDisposable> schedulerProviderProvider;

    public PaymentsPresenterFactory(Provider<ApiDelegate> presenterProvider, Provider<SchedulerProvider> dataManagerProvider, Provider<CompositeDisposable> schedulerProviderProvider) {

        this.presenterProvider = presenterProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public PaymentsPresenter<V> get() {
        // newInstance receives the data manager, the scheduler provider and the disposable, in
        // that order.
        return newInstance(presenterProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
    }

    public static <V extends PaymentsMvpView> PaymentsPresenterFactory<V> create(Provider<ApiDelegate> presenterProvider, Provider<SchedulerProvider> dataManagerProvider, Provider<CompositeDisposable> schedulerProviderProvider) {
        return new PaymentsPresenterFactory<>(presenterProvider, dataManagerProvider, schedulerProviderProvider);
    }

    public static <V extends PaymentsMvpView> PaymentsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PaymentsPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
