/*
 * Builds a TermsViewModel for a Dagger graph. It holds providers for an ApiDelegate, an RxJava
 * CompositeDisposable, a SchedulerProvider and a SessionViewModel. get() draws one value from each
 * and forwards them to newInstance, which constructs the TermsViewModel, so every get() returns a
 * new instance. The factory holds no other state, and create and the constructor differ only in
 * how they are called.
 */
package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModelFactory implements Factory<TermsViewModel> {
  /**
   * Source of the ApiDelegate, the first TermsViewModel argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Supplies the SchedulerProvider. It is passed third.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel, the last TermsViewModel argument.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public EditProfileViewModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public TermsViewModel get() {
    // Order: data, disposable, scheduler, session. Changing this order would route values to the
    // wrong parameters.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static entry point that only stores the providers; none of them is called here.
   */
  public static EditProfileViewModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new EditProfileViewModelFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds the TermsViewModel from ready values; get() ends here after resolving the providers.
   */
  public static TermsViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new TermsViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
