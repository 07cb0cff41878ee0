/*
 * Operations of the fee-payment presenter: keep a selected fee, submit a payment for installment
 * ids, and read payment and student identifiers.
 */
package app.ui.student.payfee.di;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface PayFeeContract<V extends PayFeeView> extends PresenterView<V> {

    float getSelectedFee();

    void setSelectedFee(float fee);

    void payFee(long amount, long handlingFee, Integer studentId,
                String paymentId, ArrayList<Integer> installmentIds);

    String getPaymentId();

    Integer getStudentId();

    String getPaymentToken();
}
