/*
 * Describes a fee structure: name, total amount, tax and payment types, auto-structure and
 * EMI-allowed flags, its instalment schedule and the batches it covers. Parcelling goes through
 * GsonParcel, and setId is the only setter.
 */
package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.base.BatchBaseModel;
import java.util.ArrayList;

public class FeeStructure implements Parcelable {
    private Integer id;
    private String name;
    /**
     * amount is a primitive double, so it defaults to 0.0; paymentType is a boxed Integer and can
     * be null.
     */
    private double amount;
    private int taxType;
    /**
     * autoStructure and ezEMIAllowed are ints, not booleans, and nothing here limits them to 0 and
     * 1.
     */
    private int autoStructure;
    private Integer paymentType;
    private int ezEMIAllowed;
    private ArrayList<StructureInstalment> instalments;
    /**
     * Holds BatchBaseModel objects, not bare ids, and may be null.
     */
    private ArrayList<BatchBaseModel> batchIds;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR to rebuild a FeeStructure; it comes from
     * GsonParcel.creator, paired with GsonParcel.write above.
     */
    public static final Creator<FeeStructure> CREATOR = GsonParcel.creator(FeeStructure.class);

    public FeeStructure() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public int getTaxType() {
        return taxType;
    }

    public int getAutoStructure() {
        return autoStructure;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public int getEzEMIAllowed() {
        return ezEMIAllowed;
    }

    public ArrayList<StructureInstalment> getInstalments() {
        return instalments;
    }

    public ArrayList<BatchBaseModel> getBatchIds() {
        return batchIds;
    }
}
