/*
 * Declares updateNotifications as the one action a notifications presenter adds on top of
 * PresenterView.
 */
package app.feemanagement.notifications;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.ui.base.PresenterView;

public interface NotificationsPresenterContract<V extends NotificationsView> extends PresenterView<V> {
  void updateNotifications(FeeSettings feeSettings, int tutorId);
}
