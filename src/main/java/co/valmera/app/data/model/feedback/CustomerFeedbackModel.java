/*
 * Holds one feedback question (id, heading, subheading, multiselect flag and its answer Options)
 * and parcels itself through GsonParcel in both directions.
 */
package co.valmera.app.data.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import java.util.ArrayList;

public class CustomerFeedbackModel implements Parcelable {
    private Integer id;
    private String heading;
    private String subHeading;
    /**
     * Integer rather than boolean, so it may be null when unset; check for null before unboxing.
     */
    private Integer isMultiselect;
    private ArrayList<Option> options;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * Android reads this public static CREATOR to rebuild the question from a Parcel.
     */
    public static final Creator<CustomerFeedbackModel> CREATOR = GsonParcel.creator(CustomerFeedbackModel.class);

    public Integer getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public Integer getIsMultiselect() {
        return isMultiselect;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }
}
