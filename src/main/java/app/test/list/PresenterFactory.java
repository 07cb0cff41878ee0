/*
 * Supplies BatchDetailsTestsViewModel instances for injection. Four providers are kept, and each
 * get call pulls one value from every provider and hands them to newInstance, which calls the view
 * model's constructor. create and the public constructor build the same factory. newInstance can
 * be used alone when the four dependencies are already at hand. Arguments run in the order data
 * manager, disposables, scheduler, session, which must match the constructor.
 */
package app.test.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BatchDetailsTestsViewModel> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public PresenterFactory(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SessionViewModel> sessionViewModelProvider
    ) {
        this.dataManagerProvider = dataManagerProvider;
        this.disposablesProvider = disposablesProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
    }

    public static PresenterFactory create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SessionViewModel> sessionViewModelProvider
    ) {
        return new PresenterFactory(dataManagerProvider, disposablesProvider, schedulerProvider, sessionViewModelProvider);
    }

    public static BatchDetailsTestsViewModel newInstance(
            ApiDelegate dataManager,
            io.reactivex.disposables.CompositeDisposable disposables,
            SchedulerProvider schedulerProvider,
            SessionViewModel sessionViewModel
    ) {
        return new BatchDetailsTestsViewModel(dataManager, disposables, schedulerProvider, sessionViewModel);
    }

    @Override
    public BatchDetailsTestsViewModel get() {
        // Every provider is asked again on each call, so whether two view models share a
        // CompositeDisposable or session depends on how those providers are scoped, not on this
        // factory.
        return newInstance(dataManagerProvider.get(), disposablesProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
    }
}
