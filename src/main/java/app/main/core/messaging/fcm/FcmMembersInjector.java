/*
 * Dagger members injector for FcmMessagingService. injectMembers asks the provider for a
 * DeeplinkView on each call and writes it to the service's presenter field through the static
 * injectFcmService. injectFcmService can also be called directly with a presenter that is already
 * built.
 */
package app.main.core.messaging.fcm;

import app.deeplink.DeeplinkView;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;

import dagger.MembersInjector;

/**
 * Sets the presenter field of an FcmMessagingService directly.
 */
public final class FcmMembersInjector implements MembersInjector<FcmMessagingService> {
  private final javax.inject.Provider<DeeplinkView> presenterProvider;

  public FcmMembersInjector(javax.inject.Provider<DeeplinkView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FcmMessagingService instance) {
    injectFcmService(instance, presenterProvider.get());
  }

  public static void injectFcmService(FcmMessagingService instance, DeeplinkView presenter) {
    instance.presenter = presenter;
  }
}
