package app.test.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a fresh BatchDetailsTestsViewModel on each get(), resolving all four providers every time
 * rather than caching one instance.
 */
public final class PresenterFactory implements b_2<BatchDetailsTestsViewModel> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<i.e.a0.a> disposablesProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> navigatorProvider;

    public PresenterFactory(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<i.e.a0.a> disposablesProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SessionViewModel> navigatorProvider
    ) {
        this.dataManagerProvider = dataManagerProvider;
        this.disposablesProvider = disposablesProvider;
        this.schedulerProvider = schedulerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static entry point that only wraps the four providers; nothing is resolved until get() is
     * called.
     */
    public static PresenterFactory create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<i.e.a0.a> disposablesProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SessionViewModel> navigatorProvider
    ) {
        return new PresenterFactory(dataManagerProvider, disposablesProvider, schedulerProvider, navigatorProvider);
    }

    /**
     * Direct construction without providers; argument order must match the view model's
     * constructor, since the middle two parameters differ only by type.
     */
    public static BatchDetailsTestsViewModel newInstance(
            ApiDelegate dataManager,
            i.e.a0.a disposables,
            SchedulerProvider schedulerProvider,
            SessionViewModel navigatorProvider
    ) {
        return new BatchDetailsTestsViewModel(dataManager, disposables, schedulerProvider, navigatorProvider);
    }

    @Override
    public BatchDetailsTestsViewModel get() {
        // Each call pulls new values from every provider, so scoping of the disposables and
        // schedulers is decided by how those providers are bound.
        return newInstance(dataManagerProvider.get(), disposablesProvider.get(), schedulerProvider.get(), navigatorProvider.get());
    }
}
