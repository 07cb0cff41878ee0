package app.homework.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new HomeworkListViewModel on each get(), from four providers.
 */
public final class CreateHomeworkPresenterFactory implements Factory<HomeworkListViewModel> {
  /**
   * Field names do not match their types; order here follows the view model constructor.
   */
  public final Provider<ApiDelegate> providers;

  /**
   * Supplies the CompositeDisposable, not a scheduler provider.
   */
  public final Provider<CompositeDisposable> schedulerProvider;

  /**
   * Supplies the SchedulerProvider, not a data manager.
   */
  public final Provider<SchedulerProvider> dataManager;

  public final Provider<SessionViewModel> userProvider;

  public CreateHomeworkPresenterFactory(Provider<ApiDelegate> providers,
      Provider<CompositeDisposable> schedulerProvider,
      Provider<SchedulerProvider> dataManager, Provider<SessionViewModel> userProvider) {
    this.providers = providers;
    this.schedulerProvider = schedulerProvider;
    this.dataManager = dataManager;
    this.userProvider = userProvider;
  }

  @Override
  public HomeworkListViewModel get() {
    return newInstance(providers.get(), schedulerProvider.get(), dataManager.get(), userProvider.get());
  }

  public static CreateHomeworkPresenterFactory create(Provider<ApiDelegate> providers,
      Provider<CompositeDisposable> schedulerProvider,
      Provider<SchedulerProvider> dataManager, Provider<SessionViewModel> userProvider) {
    return new CreateHomeworkPresenterFactory(providers, schedulerProvider, dataManager, userProvider);
  }

  /**
   * Disposables come before schedulers here, unlike the presenter factories; keep this order when
   * calling.
   */
  public static HomeworkListViewModel newInstance(ApiDelegate providers,
      CompositeDisposable schedulerProvider, SchedulerProvider dataManager,
      SessionViewModel userProvider) {
    return new HomeworkListViewModel(providers, schedulerProvider, dataManager, userProvider);
  }
}
