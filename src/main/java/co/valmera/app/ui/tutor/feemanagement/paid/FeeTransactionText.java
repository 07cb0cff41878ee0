package co.valmera.app.ui.tutor.feemanagement.paid;

import co.valmera.app.data.model.payments.transactions.FeeTransaction;

/** One line for a fee instalment in the fee lists: name, student, amount, due date. */
public final class FeeTransactionText {
    private FeeTransactionText() {
    }

    public static String of(FeeTransaction transaction) {
        String student = transaction.getStudent() == null ? "" : transaction.getStudent().getName();
        return transaction.getTransactionName() + " - " + student + " - " + transaction.getDiscountedAmount()
                + (transaction.getDueDate() == null ? "" : " - " + transaction.getDueDate());
    }
}
