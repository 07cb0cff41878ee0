package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite the class name, this builds an OtpViewModel, and builds a new one on every get().
 */
public final class EditProfileDataFactory implements Factory<OtpViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Holds the SchedulerProvider. Its name refers to prefs, and it is passed third.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public EditProfileDataFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public OtpViewModel get() {
    // Order: data, disposable, scheduler, session. An exception from any provider propagates
    // unchanged.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Only stores providers. No dependency is resolved here.
   */
  public static EditProfileDataFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new EditProfileDataFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Bypasses providers. The arguments map positionally onto OtpViewModel's constructor.
   */
  public static OtpViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable analytics,
      SchedulerProvider prefs, SessionViewModel screen) {
    return new OtpViewModel(dataManager, analytics, prefs, screen);
  }
}
