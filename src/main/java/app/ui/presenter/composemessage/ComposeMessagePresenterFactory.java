package app.ui.presenter.composemessage;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Generic over the view type so callers get a typed presenter; each get() builds a new presenter.
 */
public final class ComposeMessagePresenterFactory<V extends ComposeMessageMvpView> implements b_2<ComposeMessagePresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<i.e.a0.a> disposablesProvider;

    public ComposeMessagePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Parameter order is data manager, schedulers, disposables, unlike the view-model factories,
     * which put disposables second.
     */
    public static <V extends ComposeMessageMvpView> ComposeMessagePresenterFactory<V> create(final Provider<ApiDelegate> dataManagerProvider, final Provider<SchedulerProvider> schedulerProvider, final Provider<i.e.a0.a> disposablesProvider) {
        return new ComposeMessagePresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    /**
     * Order must match ComposeMessagePresenter's constructor: data manager, scheduler provider,
     * composite disposable.
     */
    public static <V extends ComposeMessageMvpView> ComposeMessagePresenter<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final i.e.a0.a disposables) {
        return new ComposeMessagePresenter<>(dataManager, schedulerProvider, disposables);
    }

    @Override
    public ComposeMessagePresenter<V> get() {
        // Pulls fresh values from each provider on every call.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
    }
}
