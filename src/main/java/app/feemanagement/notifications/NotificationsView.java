/*
 * Adds to the SessionView contract the one callback that NotificationsPresenter makes after a
 * successful save.
 */
package app.feemanagement.notifications;

import app.ui.base.SessionView;

public interface NotificationsView extends SessionView {
  public void onNotificationsSaved();
}
