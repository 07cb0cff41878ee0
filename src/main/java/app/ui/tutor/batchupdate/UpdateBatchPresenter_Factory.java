/*
 * Supplies UpdateBatchPresenter instances from three providers. get pulls one ApiDelegate,
 * SchedulerProvider and CompositeDisposable and passes them to provideInstance, which constructs a
 * new presenter. newInstance only wraps the given providers in another factory.
 */
package app.ui.tutor.batchupdate;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBatchPresenter_Factory<V extends UpdateBatchMvpView> implements Factory<UpdateBatchPresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public UpdateBatchPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Returns a factory around the given providers, not a presenter; calling get on the result
     * yields one.
     */
    public static <V extends UpdateBatchMvpView> UpdateBatchPresenter_Factory<V> newInstance(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new UpdateBatchPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds a presenter straight from ready values, with no providers involved.
     */
    public static <V extends UpdateBatchMvpView> UpdateBatchPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new UpdateBatchPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public UpdateBatchPresenter<V> get() {
        // Every call constructs a separate presenter, so a caller that needs one shared instance
        // has to keep it.
        return provideInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

}
