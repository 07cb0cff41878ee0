/*
 * Represents one fee payment line: the user fee and instalment number it belongs to, the student,
 * the discounted amount, tax type and value, receipt and due details, remarks and status flags.
 * Parcelling goes through GsonParcel. Only sendSMS and sendInvoice have setters, so those two
 * choices are the only ones that can change on an existing transaction.
 */
package co.valmera.app.data.model.payments.transactions;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.base.StudentBaseModel;

public class FeeTransaction implements Parcelable {
    /**
     * id, userFeeId and instalmentNumber are primitive ints, so an unset value reads as 0, not
     * null.
     */
    private int id;
    private int userFeeId;
    private String transactionName;
    private int instalmentNumber;
    private StudentBaseModel student;
    private String paymentMode;
    private double discountedAmount;
    private int taxType;
    /**
     * taxValue is a float while discountedAmount is a double, so arithmetic that mixes them widens
     * the float to double.
     */
    private float taxValue;
    private String receiptDate;
    private String receiptUrl;
    private String dueDate;
    private String remarks;
    /**
     * isActive, isPaid and ezEMIActive are ints rather than booleans, and nothing here limits them
     * to 0 and 1.
     */
    private int isActive;
    private int isPaid;
    private int ezEMIActive;
    /**
     * sendSMS and sendInvoice default to false until their setters are called.
     */
    private boolean sendSMS;
    private boolean sendInvoice;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR to rebuild a FeeTransaction; it comes from
     * GsonParcel.creator, paired with GsonParcel.write above.
     */
    public static final Creator<FeeTransaction> CREATOR = GsonParcel.creator(FeeTransaction.class);

    public FeeTransaction() {
    }

    public int getId() {
        return id;
    }

    public int getUserFeeId() {
        return userFeeId;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public int getInstalmentNumber() {
        return instalmentNumber;
    }

    public StudentBaseModel getStudent() {
        return student;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public int getTaxType() {
        return taxType;
    }

    public float getTaxValue() {
        return taxValue;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getRemarks() {
        return remarks;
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

    public boolean getSendSMS() {
        return sendSMS;
    }

    public boolean getSendInvoice() {
        return sendInvoice;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    public void setSendInvoice(boolean sendInvoice) {
        this.sendInvoice = sendInvoice;
    }
}
