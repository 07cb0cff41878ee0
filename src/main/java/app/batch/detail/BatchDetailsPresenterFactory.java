/*
 * Builds BatchDetailPresenter objects for dependency injection. The three providers are stored
 * when the factory is made. Each get() pulls one ApiDelegate, one SchedulerProvider and one
 * CompositeDisposable from them and hands them to newInstance, which calls the presenter
 * constructor. The static create method is how callers obtain the factory itself.
 */
package app.batch.detail;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchDetailsPresenterFactory<V extends BatchDetailMvpView> implements Factory<BatchDetailPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Arguments come in the order data manager, scheduler, disposable, which differs from the
     * order the fields are declared in, so callers must keep this order and not follow the field
     * layout.
     */
    public BatchDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposableProvider;
    }

    public static <V extends BatchDetailMvpView> BatchDetailsPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new BatchDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Static so a presenter can be built from ready values without any providers, in the same
     * argument order as the constructor.
     */
    public static <V extends BatchDetailMvpView> BatchDetailPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new BatchDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public BatchDetailPresenter<V> get() {
        // Every call asks each provider again, so whether two presenters share a disposable
        // container is decided by that provider, not here.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
