/*
 * Member injector for LiveSessionActivity whose static methods each assign one dependency straight
 * into a field of the activity, while the instance method only throws.
 */
package app.di.live;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.ui.meltedor.ui.session.activities.LiveSessionActivity;

import dagger.MembersInjector;

public final class LiveSessionInjector implements MembersInjector<LiveSessionActivity> {
  /**
   * Any call to injectMembers throws UnsupportedOperationException, so the fields are filled only
   * through the static inject methods below.
   */
  @Override
  public void injectMembers(LiveSessionActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectCompositeDisposable(LiveSessionActivity liveSessionActivity, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    liveSessionActivity.compositeDisposable = compositeDisposable;
  }
  public static void injectApiDelegate(LiveSessionActivity liveSessionActivity, ApiDelegate apiDelegate) {
    liveSessionActivity.apiDelegate = apiDelegate;
  }
  public static void injectSchedulerProvider(LiveSessionActivity liveSessionActivity, SchedulerProvider schedulerProvider) {
    liveSessionActivity.schedulerProvider = schedulerProvider;
  }
}
