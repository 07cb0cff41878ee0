package app.editprofile.model;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite the class name, this builds a VerifyEmailViewModel, and builds a new one for each get().
 */
public final class EditProfileModelFactory implements Factory<VerifyEmailViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Supplies the SchedulerProvider. It is passed as the third argument despite its name.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public EditProfileModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // Order: data, disposable, scheduler, session. Each provider is queried exactly once per call.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Captures providers only. Resolution is deferred to get().
   */
  public static EditProfileModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new EditProfileModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct construction path. It must keep the constructor's parameter order.
   */
  public static VerifyEmailViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable analytics, SchedulerProvider prefs, SessionViewModel screen) {
    return new VerifyEmailViewModel(dataManager, analytics, prefs, screen);
  }
}
