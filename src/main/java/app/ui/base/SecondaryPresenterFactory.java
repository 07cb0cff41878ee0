/*
 * Builds AttachmentViewModel objects from two providers. get reads each provider once and passes
 * the ApiDelegate first and the SessionViewModel second to newInstance, which calls the
 * constructor.
 */
package app.ui.base;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryPresenterFactory implements Factory<AttachmentViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;
  
  public final Provider<SessionViewModel> sessionViewModelProvider;
  
  public SecondaryPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }
  
  @Override
  public AttachmentViewModel get() {
    // A new view model is created on every call, and the factory keeps no instance of its own.
    return newInstance(dataManagerProvider.get(), sessionViewModelProvider.get());
  }
  
  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static SecondaryPresenterFactory create(Provider<ApiDelegate> dataManagerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new SecondaryPresenterFactory(dataManagerProvider, sessionViewModelProvider);
  }
  
  public static AttachmentViewModel newInstance(ApiDelegate dataManager, SessionViewModel sessionViewModel) {
    return new AttachmentViewModel(dataManager, sessionViewModel);
  }
}
