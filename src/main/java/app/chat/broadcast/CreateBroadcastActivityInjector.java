/*
 * Sets the presenter field on a CreateBroadcastActivity. injectMembers always throws
 * UnsupportedOperationException, so the static injectPresenter is the only path that works.
 */
package app.chat.broadcast;

import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;

import dagger.MembersInjector;

public final class CreateBroadcastActivityInjector implements MembersInjector<CreateBroadcastActivity> {
  @Override
  public void injectMembers(CreateBroadcastActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(CreateBroadcastActivity instance,
      BroadcastPresenter<BroadcastView> presenter) {
    instance.presenter = presenter;
  }
}
