package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Despite the class name, this builds a TermsViewModel, and builds a new one per get().
 */
public final class EditProfileViewModelFactory implements b_2<TermsViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<i.e.a0.a> analyticsProvider;

  /**
   * Supplies the SchedulerProvider. It is passed third despite its name.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public EditProfileViewModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public TermsViewModel get() {
    // Order: data, i.e.a0.a, scheduler, session. Changing this order would route values to the
    // wrong parameters.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Wraps providers lazily. Nothing is built until get().
   */
  public static EditProfileViewModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new EditProfileViewModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct construction. The parameter order must match TermsViewModel's constructor.
   */
  public static TermsViewModel newInstance(ApiDelegate dataManager, i.e.a0.a analytics,
      SchedulerProvider prefs, SessionViewModel screen) {
    return new TermsViewModel(dataManager, analytics, prefs, screen);
  }
}
