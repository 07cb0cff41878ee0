/*
 * The record-payment screen and its presenter share this contract. The setters collect the fee
 * transaction, payment mode, remarks and receipt date, and recordPayment then sends them.
 */
package app.feemanagement.recordpayment;

import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import app.ui.base.PresenterView;
import app.util.AppHelper;

import java.util.Calendar;

public interface RecordPaymentMvpPresenter<V extends RecordPaymentView> extends PresenterView<V> {
    void setPaymentMode(AppHelper.PaymentMode paymentMode);

    void setRemarks(String remarks);

    void setReceiptDate(Calendar receiptDate);

    Calendar getReceiptDate();

    FeeTransaction getFeeTransaction();

    AppHelper.PaymentMode getPaymentMode();

    /**
     * The id is a caretaker tutor id, and the implementation sends -1 as no id.
     */
    void recordPayment(int id);

    void setFeeTransaction(FeeTransaction feeTransaction);
}
