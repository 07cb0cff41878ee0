/*
 * Dagger factory that builds a CreateTestPresenter<V> from an ApiDelegate, a SchedulerProvider and
 * a CompositeDisposable. get() reads the three providers on every call and passes them to
 * newInstance, which calls the presenter's constructor. create() only stores the providers, so
 * nothing is constructed until get() runs.
 */
package app.ui.tutor.createtest.di;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateTestPresenterFactory<V extends CreateTestMvpView> implements Factory<CreateTestPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public CreateTestPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CreateTestPresenter<V> get() {
        // Every call returns a new presenter. Whether presenters share a disposable depends on
        // what compositeDisposableProvider returns.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Wraps the providers without resolving them. Resolution happens later, in get().
     */
    public static <V extends CreateTestMvpView> CreateTestPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CreateTestPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds the presenter straight from dependencies that are already resolved, bypassing the
     * providers.
     */
    public static <V extends CreateTestMvpView> CreateTestPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new CreateTestPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
