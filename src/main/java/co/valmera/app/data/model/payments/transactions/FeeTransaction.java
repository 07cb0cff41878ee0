package co.valmera.app.data.model.payments.transactions;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.StudentBaseModel;
import com.google.gson.Gson;

public class FeeTransaction implements Parcelable {
    private int id;
    private int userFeeId;
    private String transactionName;
    private int instalmentNumber;
    private StudentBaseModel student;
    private String paymentMode;
    private double discountedAmount;
    private int taxType;
    private float taxValue;
    private String receiptDate;
    private String receiptUrl;
    private String dueDate;
    private String remarks;
    private int isActive;
    private int isPaid;
    private int ezEMIActive;
    private boolean sendSMS;
    private boolean sendInvoice;

    protected FeeTransaction(Parcel in) {
        FeeTransaction src = new Gson().fromJson(in.readString(), FeeTransaction.class);
        id = src.id;
        userFeeId = src.userFeeId;
        transactionName = src.transactionName;
        instalmentNumber = src.instalmentNumber;
        student = src.student;
        paymentMode = src.paymentMode;
        discountedAmount = src.discountedAmount;
        taxType = src.taxType;
        taxValue = src.taxValue;
        receiptDate = src.receiptDate;
        receiptUrl = src.receiptUrl;
        dueDate = src.dueDate;
        remarks = src.remarks;
        isActive = src.isActive;
        isPaid = src.isPaid;
        ezEMIActive = src.ezEMIActive;
        sendSMS = src.sendSMS;
        sendInvoice = src.sendInvoice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeeTransaction> CREATOR = new Creator<FeeTransaction>() {
        @Override
        public FeeTransaction createFromParcel(Parcel in) {
            return new FeeTransaction(in);
        }

        @Override
        public FeeTransaction[] newArray(int size) {
            return new FeeTransaction[size];
        }
    };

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
}
