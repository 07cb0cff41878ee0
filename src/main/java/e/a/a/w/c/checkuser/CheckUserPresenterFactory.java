/*
 * Builds CheckUserPresenter instances for Dagger from three Providers: the API delegate, the
 * scheduler provider and the CompositeDisposable. create wraps the providers in a factory. get
 * takes one value from each provider and passes them to newInstance. newInstance calls the
 * presenter constructor directly, so a presenter can also be built without any providers. Each
 * call to get builds a new presenter.
 */
package e.a.a.w.c.checkuser;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserPresenterFactory<V extends CheckUserMvpView> implements Factory<CheckUserPresenter<V>> {
    /**
     * Set from the constructor's apiDelegateProvider argument. It supplies the ApiDelegate the
     * presenter uses as its data manager.
     */
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public CheckUserPresenterFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends CheckUserMvpView> CheckUserPresenterFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new CheckUserPresenterFactory<>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends CheckUserMvpView> CheckUserPresenter<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new CheckUserPresenter<>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public CheckUserPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }
}
