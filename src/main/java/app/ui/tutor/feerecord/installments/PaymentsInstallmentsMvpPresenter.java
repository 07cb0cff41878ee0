/*
 * Contract for the instalments screen presenter. The presenter holds a fee record, its instalment
 * list and an all-selected flag, and derives amounts and a student label from them. It also offers
 * create, fetch, update and delete requests, and each of these takes a caretaker tutor id.
 */
package app.ui.tutor.feerecord.installments;

import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface PaymentsInstallmentsMvpPresenter<V extends PaymentsInstallmentsMvpView> extends PresenterView<V> {
    void fetchFeeRecord(int mTutorId);

    void setFeeRecord(FeeRecord feeRecord);

    void updateFeeRecord(int mTutorId);

    void setInstalments(ArrayList<FeeRecordInstalment> instalments);

    String getStudentNames();

    FeeRecord getFeeRecord();

    ArrayList<FeeRecordInstalment> getInstalments();

    void createFeeRecord(int mTutorId);

    void setAllSelected(boolean allSelected);

    double getPendingAmount();

    void deleteFeeRecord(int mTutorId);

    double getDueAmount();

    double getTotalPayable();

    boolean isAllSelected();
}
