/*
 * Sets the presenter field of an AgoraLiveClassesActivity through a static method; injectMembers
 * throws UnsupportedOperationException, so callers must use injectPresenter.
 */
package app.agora.factory;

import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;

import dagger.MembersInjector;

public final class AgoraActivityMembersInjector implements MembersInjector<AgoraLiveClassesActivity> {
  @Override
  public void injectMembers(AgoraLiveClassesActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(AgoraLiveClassesActivity instance,
      DeeplinkPresenter<LiveSessionView> presenter) {
    instance.presenter = presenter;
  }
}
