/*
 * Builds EnquiryFilterPresenter instances for Dagger from three providers: the API delegate, the
 * scheduler provider and a CompositeDisposable. create wraps the providers in a factory. get pulls
 * one value from each provider and passes them to newInstance, which calls the injectable
 * constructor directly.
 */
package app.tutor.enquiry.filter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EnquiryFilterPresenterFactory<V extends EnquiryFilterView> implements Factory<EnquiryFilterPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public EnquiryFilterPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {

        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EnquiryFilterPresenter<V> get() {
        // Every call asks each provider again and constructs a new presenter, so whether
        // dependencies are shared depends on how the providers are scoped.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends EnquiryFilterView> EnquiryFilterPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EnquiryFilterPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Usable without providers when the three dependencies are already at hand.
     */
    public static <V extends EnquiryFilterView> EnquiryFilterPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new EnquiryFilterPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
