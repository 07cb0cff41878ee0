/*
 * Holds one instalment of a fee record: discounted amount, remarks, due date, payment mode,
 * receipt date and URL, and isActive, isPaid and ezEMIActive flags kept as ints. It has only
 * getters, with no constructor arguments or setters. Values must therefore reach it from outside
 * these methods, and until they do, strings are null and numbers are 0.
 */
package co.valmera.app.data.model.payments.feerecord;

public class FeeRecordInstalment {
    private int id;
    private double discountedAmount;
    private String remarks;
    private String dueDate;
    private int isActive;
    private int isPaid;
    private int ezEMIActive;
    private String paymentMode;
    private String receiptDate;
    private String receiptUrl;

    public int getId() {
        return id;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getEzEMIActive() {
        return ezEMIActive;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }
}
