package app.kyc.survey;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds SurveyViewModel instances, taking fresh dependencies from the providers on every get
 * call.
 */
public final class ModulePresenterFactory implements b_2<SurveyViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> resourceHelperProvider;

  public ModulePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> resourceHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public SurveyViewModel get() {
    // Each call takes new values from every provider, so no instance is shared between calls.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), resourceHelperProvider.get());
  }

  /**
   * Argument order must match the SurveyViewModel constructor: data manager, disposable,
   * schedulers, then the SessionViewModel.
   */
  public static SurveyViewModel newInstance(ApiDelegate dataManager,
      i.e.a0.a compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel resourceHelper) {
    return new SurveyViewModel(dataManager, compositeDisposable, schedulerProvider, resourceHelper);
  }

  public static ModulePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> resourceHelperProvider) {
    return new ModulePresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, resourceHelperProvider);
  }
}
