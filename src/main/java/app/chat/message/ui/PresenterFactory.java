/*
 * Dagger factory for RoomPresenterImpl. get() pulls one value from each of its three providers on
 * every call and passes them to newInstance. Whether presenters share an ApiDelegate, a
 * SchedulerProvider or a CompositeDisposable therefore depends on how those providers are scoped.
 * create and newInstance are static entry points, so generated component code can build the
 * factory, or the presenter directly, without a constructor call of its own.
 */
package app.chat.message.ui;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory<V extends RoomView> implements Factory<RoomPresenterImpl<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * The first parameter supplies an ApiDelegate and the
     * second a SchedulerProvider.
     */
    public PresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public RoomPresenterImpl<V> get() {
        // A fresh RoomPresenterImpl is returned on each call; this factory keeps no instance
        // between calls.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
    }

    public static <V extends RoomView> PresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new PresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    public static <V extends RoomView> RoomPresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        return new RoomPresenterImpl<V>(dataManager, schedulerProvider, disposables);
    }
}
