/*
 * Provides a static helper that assigns a RoleAwareView of any type argument to a
 * NotificationLandingActivity's presenter field. injectMembers is empty, so that field is left as
 * it was unless injectPresenter is called.
 */
package app.injection.deeplink;

import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;

import dagger.MembersInjector;

public final class NotificationLandingActivity_MembersInjector implements MembersInjector<NotificationLandingActivity> {
  /**
   * Injects nothing itself; the component calls injectPresenter.
   */
  @Override
  public void injectMembers(NotificationLandingActivity instance) {
  }

  public static void injectPresenter(
      NotificationLandingActivity instance, RoleAwareView<?> presenter) {
    instance.presenter = presenter;
  }
}
