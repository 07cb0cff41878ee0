/*
 * Builds CallbackViewModel instances from four providers. get draws a data manager, a
 * CompositeDisposable, a scheduler provider and a session view model, in that order, and passes
 * them to newInstance, which calls the constructor directly. create is a static shorthand for the
 * constructor. The providers are public final fields fixed at construction.
 */
package app.ui.callnhelp;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<CallbackViewModel> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public DetailPresenterFactory(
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

    public static DetailPresenterFactory create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SessionViewModel> sessionViewModelProvider
    ) {
        return new DetailPresenterFactory(dataManagerProvider, disposablesProvider, schedulerProvider, sessionViewModelProvider);
    }

    /**
     * Usable without providers; the parameter order must stay in step with CallbackViewModel's
     * constructor.
     */
    public static CallbackViewModel newInstance(
            ApiDelegate dataManager,
            io.reactivex.disposables.CompositeDisposable disposables,
            SchedulerProvider schedulerProvider,
            SessionViewModel sessionViewModel
    ) {
        return new CallbackViewModel(dataManager, disposables, schedulerProvider, sessionViewModel);
    }

    @Override
    public CallbackViewModel get() {
        // Each provider is queried on every get, so whether a view model gets a fresh or a shared
        // dependency depends on that provider's scope; a provider that throws makes get throw
        // before the constructor runs.
        return newInstance(
                dataManagerProvider.get(),
                disposablesProvider.get(),
                schedulerProvider.get(),
                sessionViewModelProvider.get()
        );
    }
}
