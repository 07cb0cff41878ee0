/*
 * Dagger factory for FeeRecordPresenter. It keeps one provider for each of the three constructor
 * dependencies, and each get() pulls a value from every provider and builds a presenter through
 * newInstance. create wraps the providers in a factory, and newInstance builds a presenter
 * directly for callers that already hold the dependencies. The type parameter V is only carried
 * through to the presenter.
 */
package app.ui.tutor.feerecord;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeeRecordPresenter_Factory<V extends FeeRecordMvpView> implements Factory<FeeRecordPresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public FeeRecordPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static entry point that takes the three providers in constructor order and returns a new
     * factory; it does not call them.
     */
    public static <V extends FeeRecordMvpView> FeeRecordPresenter_Factory<V> create(Provider<ApiDelegate> dataManager,
                                                                                    Provider<SchedulerProvider> schedulerProvider,
                                                                                    Provider<CompositeDisposable> compositeDisposable) {
        return new FeeRecordPresenter_Factory<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public static <V extends FeeRecordMvpView> FeeRecordPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new FeeRecordPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public FeeRecordPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
