package co.valmera.app.data.model.payments.feerecord;

public class FeeRecordInstalment {
    private int id;
    private double discountedAmount;
    private String remarks;
    private String dueDate;
    private int isActive;
    private int isPaid;
    private int ezEMIActive;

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
}
