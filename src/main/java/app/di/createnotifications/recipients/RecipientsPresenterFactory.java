/*
 * Produces a RecipientsPresenter when asked. get() resolves the API delegate, scheduler provider
 * and composite disposable, in that order, and feeds them to newInstance, which passes them
 * unchanged to the presenter constructor. create only wraps the constructor, storing the same
 * three providers.
 */
package app.di.createnotifications.recipients;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The bound on V keeps the presenter's view type a RecipientsMvpView at compile time; erasure
 * removes it at run time.
 */
public final class RecipientsPresenterFactory<V extends RecipientsMvpView> implements Factory<RecipientsPresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public RecipientsPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends RecipientsMvpView> RecipientsPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new RecipientsPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public RecipientsPresenter<V> get() {
        // The providers are resolved afresh on each call; whether dependencies are shared depends
        // on how each provider is bound.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Calls the constructor every time, so no two calls return the same presenter.
     */
    public static <V extends RecipientsMvpView> RecipientsPresenter<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new RecipientsPresenter<V>(api, schedulerProvider, compositeDisposable);
    }


}
