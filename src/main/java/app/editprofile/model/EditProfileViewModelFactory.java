package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite the class name, this builds a TermsViewModel, and builds a new one per get().
 */
public final class EditProfileViewModelFactory implements Factory<TermsViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Supplies the SchedulerProvider. It is passed third despite its name.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public EditProfileViewModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public TermsViewModel get() {
    // Order: data, disposable, scheduler, session. Changing this order would route values to the
    // wrong parameters.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Wraps providers lazily. Nothing is built until get().
   */
  public static EditProfileViewModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new EditProfileViewModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct construction. The parameter order must match TermsViewModel's constructor.
   */
  public static TermsViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable analytics,
      SchedulerProvider prefs, SessionViewModel screen) {
    return new TermsViewModel(dataManager, analytics, prefs, screen);
  }
}
