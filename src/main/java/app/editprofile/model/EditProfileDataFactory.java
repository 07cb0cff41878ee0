/*
 * Builds an OtpViewModel for a Dagger graph from four providers: an ApiDelegate, an RxJava
 * CompositeDisposable, a SchedulerProvider and a SessionViewModel. create stores the providers in
 * a new factory. get() reads each provider once per call and passes the results to newInstance,
 * which calls the OtpViewModel constructor. Each get() therefore gives a fresh view model.
 */
package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileDataFactory implements Factory<OtpViewModel> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Holds the SchedulerProvider, which is passed third.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel, the last constructor argument.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public EditProfileDataFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public OtpViewModel get() {
    // Order: data, disposable, scheduler, session. An exception from any provider propagates
    // unchanged.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor; no provider is called until get() runs.
   */
  public static EditProfileDataFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new EditProfileDataFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds directly from ready values; get() passes its provider results through here.
   */
  public static OtpViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new OtpViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
