/*
 * Creates BottomSheetBaseViewModel objects for dependency injection from three providers. get
 * reads each provider once and passes the values to the constructor through newInstance, and
 * create builds the factory itself.
 */
package app.ui.base;

import android.app.Application;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<BottomSheetBaseViewModel> {
  /**
   * The providers are public and final and are fixed by the constructor; their declaration order
   * matches the constructor's parameter order.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public final Provider<Application> applicationProvider;
  
  public final Provider<ApiDelegate> dataManagerProvider;
  
  public MainPresenterFactory(Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider) {
    this.sessionViewModelProvider = sessionViewModelProvider;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public BottomSheetBaseViewModel get() {
    // Argument order follows newInstance: sessionViewModel, then application, then ApiDelegate.
    return newInstance(sessionViewModelProvider.get(), applicationProvider.get(), dataManagerProvider.get());
  }
  
  public static MainPresenterFactory create(Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider) {
    return new MainPresenterFactory(sessionViewModelProvider, applicationProvider, dataManagerProvider);
  }
  
  /**
   * Can be called without a factory when the three values are already at hand; nothing is checked
   * for null here.
   */
  public static BottomSheetBaseViewModel newInstance(SessionViewModel sessionViewModel, Application application, ApiDelegate dataManager) {
    return new BottomSheetBaseViewModel(sessionViewModel, application, dataManager);
  }
}
