/*
 * Parcelable contact with a name and a mobile number; only the mobile has a setter, and parceling
 * is handed to GsonParcel for both writing and the CREATOR.
 */
package co.valmera.app.data.model.contact;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class ContactModel implements Parcelable {
    private String name;
    private String mobile;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<ContactModel> CREATOR = GsonParcel.creator(ContactModel.class);

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
