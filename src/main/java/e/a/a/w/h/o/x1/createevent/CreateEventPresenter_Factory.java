/*
 * Creates CreateEventPresenter instances for dependency injection. The factory keeps three
 * providers; each get draws a data manager, a scheduler provider and a CompositeDisposable from
 * them and builds a new presenter.
 */
package e.a.a.w.h.o.x1.createevent;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateEventPresenter_Factory<V extends CreateEventMvpView> implements Factory<CreateEventPresenter<V>> {
    /**
     * These public final fields are set once in the constructor and read on every get.
     */
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public CreateEventPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CreateEventPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Static entry point that wraps the three providers in a factory; nothing is requested from
     * them until get is called.
     */
    public static <V extends CreateEventMvpView> CreateEventPresenter_Factory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CreateEventPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds a presenter directly from ready instances, without using providers; get delegates
     * here.
     */
    public static <V extends CreateEventMvpView> CreateEventPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new CreateEventPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
