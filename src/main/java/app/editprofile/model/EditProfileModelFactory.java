/*
 * Builds a VerifyEmailViewModel for a Dagger graph. The constructor or create stores four
 * providers, for an ApiDelegate, an RxJava CompositeDisposable, a SchedulerProvider and a
 * SessionViewModel. get() resolves them and passes the values to newInstance, which calls the
 * VerifyEmailViewModel constructor. Because newInstance always uses new, two get() calls never
 * return the same view model, though they may share whatever the providers return.
 */
package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileModelFactory implements Factory<VerifyEmailViewModel> {
  /**
   * Source of the ApiDelegate handed first to the view model.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Supplies the SchedulerProvider. It is passed as the third argument.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel handed fourth to the view model.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public EditProfileModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // Order: data, disposable, scheduler, session. Each provider is queried exactly once per call.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static EditProfileModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new EditProfileModelFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Direct construction path for callers that already hold the four values.
   */
  public static VerifyEmailViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new VerifyEmailViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
