/*
 * Injector for PlayVideoActivity whose injectMembers assigns nothing; the activity's dataManager
 * field is filled only when injectDataManager is called with the instance and an ApiDelegate.
 */
package app.tutor.playvideo;

import app.network.api.ApiDelegate;

import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import dagger.MembersInjector;

public final class PlayVideoActivity_MembersInjector implements MembersInjector<PlayVideoActivity> {
  @Override
  public void injectMembers(PlayVideoActivity instance) {
    // Members are set through the static inject method.
  }

  public static void injectDataManager(PlayVideoActivity instance, ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }
}
