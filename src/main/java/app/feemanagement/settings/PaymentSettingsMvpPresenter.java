/*
 * Presenter contract for the payment settings screen: the tutor id lookup and the EzCred status
 * update.
 */
package app.feemanagement.settings;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface PaymentSettingsMvpPresenter<V extends SessionView> extends PresenterView<V> {
    int getTutorId();

    void updateEzCredStatus(int settingId, int status, int id);
}
