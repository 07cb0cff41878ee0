/*
 * Creates StudyMaterialViewModel objects on demand through Dagger's Factory interface. Four
 * providers are held in public final fields. Each get() call asks every provider for one value, in
 * the order data manager, composite disposable, scheduler provider, session view model, and hands
 * them to newInstance, which runs the view-model constructor. create is a static shortcut to the
 * same constructor, and newInstance can be called directly when the four dependencies are already
 * at hand.
 */
package app.studymaterial.viewmodel;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyMaterialPresenterFactory implements Factory<StudyMaterialViewModel> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public StudyMaterialPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                         Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<SessionViewModel> sessionViewModelProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
    }

    public static StudyMaterialPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
                                                       Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<SessionViewModel> sessionViewModelProvider) {
        return new StudyMaterialPresenterFactory(
                dataManagerProvider,
                compositeDisposableProvider,
                schedulerProvider,
                sessionViewModelProvider);
    }

    /**
     * Builds a new view model on every call and caches nothing, so two get() calls give two
     * distinct objects. The argument order must stay in step with the StudyMaterialViewModel
     * constructor.
     */
    public static StudyMaterialViewModel newInstance(ApiDelegate dataManager,
                                                     io.reactivex.disposables.CompositeDisposable compositeDisposable,
                                                     SchedulerProvider schedulerProvider,
                                                     SessionViewModel sessionViewModel) {
        return new StudyMaterialViewModel(
                dataManager,
                compositeDisposable,
                schedulerProvider,
                sessionViewModel);
    }

    /**
     * Each provider is queried exactly once per call. Whether those values are shared between view
     * models is decided by the providers, not here.
     */
    @Override
    public StudyMaterialViewModel get() {
        return newInstance(
                dataManagerProvider.get(),
                compositeDisposableProvider.get(),
                schedulerProvider.get(),
                sessionViewModelProvider.get());
    }

}
