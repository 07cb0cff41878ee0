/*
 * Creates EnquiryHistoryPresenter objects for Dagger from three providers. Each get() call asks
 * every provider for its value and passes the three values to newEnquiryHistoryPresenter, so every
 * call returns a new presenter. Each new presenter starts with its own paging state: offset 0,
 * limit 25, hasMore true. The static create wraps the providers in a factory. The static
 * newEnquiryHistoryPresenter builds a presenter from values already at hand.
 */
package app.enquiry.history;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EnquiryHistoryPresenterFactory<V extends EnquiryHistoryMvpView> implements Factory<EnquiryHistoryPresenter<V>> {

    public EnquiryHistoryPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EnquiryHistoryPresenter<V> get() {
        // Providers are asked in order: data manager, scheduler provider, composite disposable.
        return newEnquiryHistoryPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends EnquiryHistoryMvpView> EnquiryHistoryPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EnquiryHistoryPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends EnquiryHistoryMvpView> EnquiryHistoryPresenter<V> newEnquiryHistoryPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Builds the presenter directly, without providers.
        return new EnquiryHistoryPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;
}
