/*
 * Creates a ComposePresenter for the recipient details screen. get() resolves the API delegate,
 * scheduler provider and composite disposable, in that order, and hands them to newInstance, which
 * passes them to the ComposePresenter constructor. create is a static shorthand for the
 * constructor with the same providers.
 */
package app.di.createnotifications.recipients.details;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V only fixes the presenter's view type as a ComposeView at compile time; erasure means it is not
 * checked at run time.
 */
public final class RecipientDetailsPresenterFactory<V extends ComposeView> implements Factory<ComposePresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public RecipientDetailsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends ComposeView> RecipientDetailsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new RecipientDetailsPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public ComposePresenter<V> get() {
        // Each call resolves all three providers again, so sharing of dependencies between
        // presenters comes from the provider bindings.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Always constructs a fresh ComposePresenter.
     */
    public static <V extends ComposeView> ComposePresenter<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new ComposePresenter<V>(api, schedulerProvider, compositeDisposable);
    }


}
