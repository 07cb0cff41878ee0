/*
 * Screen callbacks that the record-payment presenter uses beyond the session view.
 */
package app.feemanagement.recordpayment;

import app.ui.base.SessionView;

public interface RecordPaymentView extends SessionView {
    void showReceiptOptions(boolean isSmsChecked, boolean isMailChecked);
}
