package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.BatchBaseModel;
import com.google.gson.Gson;
import java.util.ArrayList;

public class FeeStructure implements Parcelable {
    private Integer id;
    private String name;
    private double amount;
    private int taxType;
    private int autoStructure;
    private Integer paymentType;
    private int ezEMIAllowed;
    private ArrayList<StructureInstalment> instalments;
    private ArrayList<BatchBaseModel> batchIds;

    protected FeeStructure(Parcel in) {
        FeeStructure src = new Gson().fromJson(in.readString(), FeeStructure.class);
        id = src.id;
        name = src.name;
        amount = src.amount;
        taxType = src.taxType;
        autoStructure = src.autoStructure;
        paymentType = src.paymentType;
        ezEMIAllowed = src.ezEMIAllowed;
        instalments = src.instalments;
        batchIds = src.batchIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeeStructure> CREATOR = new Creator<FeeStructure>() {
        @Override
        public FeeStructure createFromParcel(Parcel in) {
            return new FeeStructure(in);
        }

        @Override
        public FeeStructure[] newArray(int size) {
            return new FeeStructure[size];
        }
    };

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
