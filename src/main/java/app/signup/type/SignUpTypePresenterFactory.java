/*
 * Builds SignUpTypePresenter instances for Dagger from three providers. create wraps the providers
 * in a factory. Each get() draws one value from each provider, in the order data manager,
 * schedulers, disposable container, and hands them to newInstance. newInstance calls the
 * constructor, so every get() returns a new presenter. newInstance can also be used directly when
 * the three dependencies are already at hand.
 */
package app.signup.type;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SignUpTypePresenterFactory<V extends SignUpTypeMvpView> implements Factory<SignUpTypePresenter<V>> {

    /**
     * Set once in the constructor and only read by get(); public so the providers can be reached
     * from outside.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public SignUpTypePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                      Provider<SchedulerProvider> schedulerProvider,
                                      Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends SignUpTypeMvpView> SignUpTypePresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new SignUpTypePresenterFactory<>(
                dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * The caller chooses V; the only bound is SignUpTypeMvpView.
     */
    public static <V extends SignUpTypeMvpView> SignUpTypePresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new SignUpTypePresenter<V>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public SignUpTypePresenter<V> get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }
}
