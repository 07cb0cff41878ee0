package app.studymaterial.viewmodel;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Dagger factory for StudyMaterialViewModel. Its argument order is dataManager,
 * compositeDisposable, schedulerProvider, session, which differs from the presenter factories.
 */
public final class StudyMaterialPresenterFactory implements b_2<StudyMaterialViewModel> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<i.e.a0.a> compositeDisposableProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SessionViewModel> dependencyProvider;

    public StudyMaterialPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                         Provider<i.e.a0.a> compositeDisposableProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<SessionViewModel> dependencyProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static StudyMaterialPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
                                                       Provider<i.e.a0.a> compositeDisposableProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<SessionViewModel> dependencyProvider) {
        return new StudyMaterialPresenterFactory(
                dataManagerProvider,
                compositeDisposableProvider,
                schedulerProvider,
                dependencyProvider);
    }

    /**
     * The arguments must follow the StudyMaterialViewModel constructor order exactly.
     */
    public static StudyMaterialViewModel newInstance(ApiDelegate dataManager,
                                                     i.e.a0.a compositeDisposable,
                                                     SchedulerProvider schedulerProvider,
                                                     SessionViewModel sessionViewModel) {
        return new StudyMaterialViewModel(
                dataManager,
                compositeDisposable,
                schedulerProvider,
                sessionViewModel);
    }

    /**
     * Every get() resolves all four providers and returns a new view model.
     */
    @Override
    public StudyMaterialViewModel get() {
        return newInstance(
                dataManagerProvider.get(),
                compositeDisposableProvider.get(),
                schedulerProvider.get(),
                dependencyProvider.get());
    }

}
