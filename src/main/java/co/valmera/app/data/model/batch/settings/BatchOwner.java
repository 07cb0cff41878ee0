/*
 * Holds one faculty member's id, name and image URL as a read-only Parcelable; writeToParcel and
 * CREATOR both go through GsonParcel, so the parcel round trip depends on that helper alone.
 */
package co.valmera.app.data.model.batch.settings;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class BatchOwner implements Parcelable {
    private Integer id;
    private String name;
    private String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<BatchOwner> CREATOR = GsonParcel.creator(BatchOwner.class);

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
