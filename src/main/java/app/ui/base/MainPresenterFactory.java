package app.ui.base;

import android.app.Application;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BottomSheetBaseViewModel, taking a fresh value from each provider on every get().
 */
public final class MainPresenterFactory implements Factory<BottomSheetBaseViewModel> {
  public final Provider<SessionViewModel> prefsPresenterDepsProvider;

  public final Provider<Application> applicationProvider;
  
  public final Provider<ApiDelegate> prefsProvider;
  
  public MainPresenterFactory(Provider<SessionViewModel> prefsPresenterDepsProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> prefsProvider) {
    this.prefsPresenterDepsProvider = prefsPresenterDepsProvider;
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }
  
  @Override
  public BottomSheetBaseViewModel get() {
    // Argument order follows newInstance: interactor, then application, then ApiDelegate.
    return newInstance(prefsPresenterDepsProvider.get(), applicationProvider.get(), prefsProvider.get());
  }
  
  public static MainPresenterFactory create(Provider<SessionViewModel> prefsPresenterDepsProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> prefsProvider) {
    return new MainPresenterFactory(prefsPresenterDepsProvider, applicationProvider, prefsProvider);
  }
  
  /**
   * Creates the view model directly from dependencies the caller already holds.
   */
  public static BottomSheetBaseViewModel newInstance(SessionViewModel interactor, Application application, ApiDelegate prefs) {
    return new BottomSheetBaseViewModel(interactor, application, prefs);
  }
}
