/*
 * Assigns the presenter field of a SubscriberUpdateService, typed as the SubscriberContract
 * interface rather than as the concrete presenter class.
 */
package app.subscriber;

import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;

import dagger.MembersInjector;

public final class SubscriberServiceMembersInjector {
  public static void injectPresenter(SubscriberUpdateService instance,
      SubscriberContract presenter) {
    instance.presenter = presenter;
  }
}
