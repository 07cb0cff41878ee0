/*
 * Supplies SurveyViewModel instances to Dagger. The four stored providers are the data manager,
 * CompositeDisposable, SchedulerProvider and SessionViewModel. On each call, get() reads every
 * provider once and builds a new view model through newInstance. create is a static wrapper around
 * the constructor.
 */
package app.kyc.survey;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulePresenterFactory implements Factory<SurveyViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public ModulePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public SurveyViewModel get() {
    // Each call constructs a separate SurveyViewModel. Any sharing between instances comes only
    // from what the providers return.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Builds the view model directly from ready values. The parameters follow the SurveyViewModel
   * constructor, with the CompositeDisposable before the SchedulerProvider, so reordering them
   * here breaks the call.
   */
  public static SurveyViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new SurveyViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  public static ModulePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ModulePresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }
}
