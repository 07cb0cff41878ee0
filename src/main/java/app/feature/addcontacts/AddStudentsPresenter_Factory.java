package app.feature.addcontacts;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds an AddContactsViewModel, not a presenter.
 */
public final class AddStudentsPresenter_Factory
    implements Factory<AddContactsViewModel> {
  /**
   * Field names do not describe their types; only the order of types is relied on.
   */
  public final Provider<ApiDelegate> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<SchedulerProvider> apiManagerProvider;

  public final Provider<SessionViewModel> dataManagerProvider;

  public AddStudentsPresenter_Factory(
      Provider<ApiDelegate> contextProvider,
      Provider<CompositeDisposable> schedulerProvider,
      Provider<SchedulerProvider> apiManagerProvider,
      Provider<SessionViewModel> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddContactsViewModel get() {
    // Providers are read on each get, so each call can yield a new view model.
    return newInstance(
        contextProvider.get(),
        schedulerProvider.get(),
        apiManagerProvider.get(),
        dataManagerProvider.get());
  }

  public static AddStudentsPresenter_Factory create(
      Provider<ApiDelegate> contextProvider,
      Provider<CompositeDisposable> schedulerProvider,
      Provider<SchedulerProvider> apiManagerProvider,
      Provider<SessionViewModel> dataManagerProvider) {
    return new AddStudentsPresenter_Factory(
        contextProvider, schedulerProvider, apiManagerProvider, dataManagerProvider);
  }

  /**
   * Parameter names are swapped against their types; the order passed to AddContactsViewModel is
   * ApiDelegate, CompositeDisposable, SchedulerProvider, SessionViewModel.
   */
  public static AddContactsViewModel newInstance(
      ApiDelegate apiDelegate,
      CompositeDisposable schedulerProvider,
      SchedulerProvider compositeDisposable,
      SessionViewModel sessionViewModel) {
    return new AddContactsViewModel(
        apiDelegate, schedulerProvider, compositeDisposable, sessionViewModel);
  }
}
