package app.ui.base;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AttachmentViewModel from fresh provider values on every get().
 */
public final class SecondaryPresenterFactory implements Factory<AttachmentViewModel> {
  public final Provider<ApiDelegate> prefsProvider;
  
  public final Provider<SessionViewModel> interactorProvider;
  
  public SecondaryPresenterFactory(Provider<ApiDelegate> prefsProvider, Provider<SessionViewModel> interactorProvider) {
    this.prefsProvider = prefsProvider;
    this.interactorProvider = interactorProvider;
  }
  
  @Override
  public AttachmentViewModel get() {
    return newInstance(prefsProvider.get(), interactorProvider.get());
  }
  
  public static SecondaryPresenterFactory create(Provider<ApiDelegate> prefsProvider, Provider<SessionViewModel> interactorProvider) {
    return new SecondaryPresenterFactory(prefsProvider, interactorProvider);
  }
  
  /**
   * Argument order must match the AttachmentViewModel constructor.
   */
  public static AttachmentViewModel newInstance(ApiDelegate prefs, SessionViewModel interactor) {
    return new AttachmentViewModel(prefs, interactor);
  }
}
