/*
 * View contract for the instalments screen; the presenter calls these when requests finish, for
 * example showCreatedLink when a create returns a link.
 */
package app.ui.tutor.feerecord.installments;

import app.ui.base.SessionView;

public interface PaymentsInstallmentsMvpView extends SessionView {
    void showCreatedLink(String feeRecordLink);

    void refreshInstalments();

    void notifyFeeRecordDeleted();

    void showCreateSuccess();

    void finishScreen();

    void showFetchProgress();
}
