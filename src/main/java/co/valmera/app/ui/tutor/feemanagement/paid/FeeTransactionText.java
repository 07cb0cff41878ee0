package co.valmera.app.ui.tutor.feemanagement.paid;

import app.util.DateFormatUtils;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

/** One line for a fee instalment in the fee lists: name, student, amount, due date (in the app's date format). */
public final class FeeTransactionText {
    private FeeTransactionText() {
    }

    public static String of(FeeTransaction transaction) {
        String student = transaction.getStudent() == null ? "" : transaction.getStudent().getName();
        return transaction.getTransactionName() + " - " + student + " - " + transaction.getDiscountedAmount()
                + (transaction.getDueDate() == null ? "" : " - " + shownDate(transaction.getDueDate()));
    }

    /** A date as the backend answers it (a GMT timestamp) in the app's date format; one not yet saved (a plain day) as typed. */
    public static String shownDate(String date) {
        String shown = DateFormatUtils.INSTANCE.convertDateFromGmt(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);
        return shown == null ? date : shown;
    }
}
