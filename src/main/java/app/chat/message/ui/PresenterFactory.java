package app.chat.message.ui;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PresenterProvider instances from three providers; get() asks each provider for a value
 * every time it is called.
 */
public final class PresenterFactory<V extends RoomView> implements Factory<RoomPresenterImpl<V>> {
    public final Provider<ApiDelegate> preferenceStoreProvider;
    public final Provider<SchedulerProvider> chatRepositoryProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * The parameter names do not match their types: the first supplies an ApiDelegate and the
     * second a SchedulerProvider.
     */
    public PresenterFactory(Provider<ApiDelegate> preferenceStoreProvider, Provider<SchedulerProvider> chatRepositoryProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public RoomPresenterImpl<V> get() {
        return newInstance(preferenceStoreProvider.get(), chatRepositoryProvider.get(), disposablesProvider.get());
    }

    public static <V extends RoomView> PresenterFactory<V> create(Provider<ApiDelegate> preferenceStoreProvider, Provider<SchedulerProvider> chatRepositoryProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new PresenterFactory<>(preferenceStoreProvider, chatRepositoryProvider, disposablesProvider);
    }

    /**
     * Creates the presenter directly, without providers, keeping the same order of arguments as
     * the constructor.
     */
    public static <V extends RoomView> RoomPresenterImpl<V> newInstance(ApiDelegate preferenceStore, SchedulerProvider chatRepository, io.reactivex.disposables.CompositeDisposable disposables) {
        return new RoomPresenterImpl<V>(preferenceStore, chatRepository, disposables);
    }
}
