/*
 * Holds an activity's type and end time as strings and parcels itself through GsonParcel in both
 * directions, so writeToParcel and CREATOR must keep using the same helper.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class EnquiryActivity implements Parcelable {
    private String type;
    private String endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<EnquiryActivity> CREATOR = GsonParcel.creator(EnquiryActivity.class);

    public String getType() {
        return type;
    }

    public String getEndTime() {
        return endTime;
    }
}
