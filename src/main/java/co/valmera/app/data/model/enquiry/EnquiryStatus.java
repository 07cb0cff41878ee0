/*
 * Holds one enquiry status option (name, value, colour code and a selection flag) and parcels
 * itself through GsonParcel. The selection flag is the only field with a setter, so a list of
 * these can be toggled in place while the other fields keep their values.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class EnquiryStatus implements Parcelable {
    private String name;
    private String value;
    private String colorCode;
    private boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * Must stay public, static and named CREATOR, since Android reads it to rebuild the object.
     */
    public static final Creator<EnquiryStatus> CREATOR = GsonParcel.creator(EnquiryStatus.class);

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
