/*
 * Represents one student's fee record: the student, the structure id, discount amounts, GST and
 * tax types, the joining date and the instalments list. Four fields prefixed local hold a student
 * selection: selected and deselected lists, a filter string and an all-selected flag. Parcelling
 * goes through GsonParcel in both directions, so the record is not written field by field here.
 */
package co.valmera.app.data.model.payments.feerecord;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.base.StudentBaseModel;
import java.util.ArrayList;

public class FeeRecord implements Parcelable {
    private Integer id;
    private String name;
    private StudentBaseModel student;
    private Integer structureId;
    /**
     * The selected and deselected lists are kept separately, and both may be null because nothing
     * here initializes them.
     */
    private ArrayList<StudentBaseModel> localSelectedStudents;
    private ArrayList<StudentBaseModel> localDeselectedStudents;
    private String localFilterString;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null into a boolean
     * throws a NullPointerException.
     */
    private Boolean localIsAllSelected;
    /**
     * Boxed like id and structureId, so an absent value reads as null rather than 0.
     */
    private Integer handlingFeePayerType;
    private int gstType;
    /**
     * discount, discountedAmount and discountedAmountPaid are primitive doubles, so they default
     * to 0.0 and can never be null.
     */
    private double discount;
    private double discountedAmount;
    private double discountedAmountPaid;
    private String dateOfJoining;
    private int taxType;
    private ArrayList<FeeRecordInstalment> instalments;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR to rebuild a FeeRecord; it comes from GsonParcel.creator,
     * the counterpart of GsonParcel.write above.
     */
    public static final Creator<FeeRecord> CREATOR = GsonParcel.creator(FeeRecord.class);

    /**
     * The only constructor, which leaves every field at its default; setId is the only setter.
     */
    public FeeRecord() {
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

    public StudentBaseModel getStudent() {
        return student;
    }

    public Integer getStructureId() {
        return structureId;
    }

    public ArrayList<StudentBaseModel> getLocalSelectedStudents() {
        return localSelectedStudents;
    }

    public ArrayList<StudentBaseModel> getLocalDeselectedStudents() {
        return localDeselectedStudents;
    }

    public String getLocalFilterString() {
        return localFilterString;
    }

    public Boolean getLocalIsAllSelected() {
        return localIsAllSelected;
    }

    public Integer getHandlingFeePayerType() {
        return handlingFeePayerType;
    }

    public int getGstType() {
        return gstType;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public double getDiscountedAmountPaid() {
        return discountedAmountPaid;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public int getTaxType() {
        return taxType;
    }

    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }
}
