/*
 * Creates TimetablePresenter instances for dependency injection. Each get draws a data manager, a
 * scheduler provider and a CompositeDisposable from the stored providers and returns a newly
 * constructed presenter.
 */
package e.a.a.w.h.o.x1.timetable;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TimetablePresenter_Factory<V extends TimetableEventView> implements Factory<TimetablePresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public TimetablePresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public TimetablePresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Wraps three providers in a factory without calling them; nothing is created until get.
     */
    public static <V extends TimetableEventView> TimetablePresenter_Factory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new TimetablePresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Constructs a presenter from ready instances; the constructor starts paging at offset 0 with
     * hasMore true and loading false.
     */
    public static <V extends TimetableEventView> TimetablePresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new TimetablePresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
