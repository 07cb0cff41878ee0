/*
 * Creates EditEnquiryPresenter objects for Dagger from three providers. get() asks each provider
 * for its value on every call, in the order data manager, scheduler provider, composite
 * disposable. It passes them to newEditEnquiryPresenter, so each call returns a new presenter
 * object. The static create is the entry point that just wraps the providers. The static
 * newEditEnquiryPresenter can also build a presenter directly from ready values.
 */
package app.enquiry.edit;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditEnquiryPresenterFactory<V extends EditEnquiryMvpView> implements Factory<EditEnquiryPresenter<V>> {

    public EditEnquiryPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EditEnquiryPresenter<V> get() {
        // Whether the new presenters share a data manager or CompositeDisposable depends on what
        // each provider returns.
        return newEditEnquiryPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends EditEnquiryMvpView> EditEnquiryPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EditEnquiryPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds the presenter from ready values without going through providers.
     */
    public static <V extends EditEnquiryMvpView> EditEnquiryPresenter<V> newEditEnquiryPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new EditEnquiryPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;
}
