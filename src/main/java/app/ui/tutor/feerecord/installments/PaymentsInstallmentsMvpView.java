package app.ui.tutor.feerecord.installments;

import app.tutor.feemanagement.model.FeeRecordLink;

import app.ui.base.SessionView;

/**
 * Callbacks for the results of the fee record calls.
 */
public interface PaymentsInstallmentsMvpView extends SessionView {
    void showCreatedLink(FeeRecordLink feeRecordLink);

    void refreshInstalments();

    void notifyFeeRecordDeleted();

    void showCreateSuccess();

    void finishScreen();

    void showFetchProgress();
}
