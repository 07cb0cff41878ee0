/*
 * Holds one participant's user id, name and image URL as a Parcelable whose three fields all have
 * setters. writeToParcel passes the object as it stands at that moment to GsonParcel, so values
 * set before it are the ones written.
 */
package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class DbParticipant implements Parcelable {
    private Integer userId;
    private String name;
    private String imageUrl;

    @Override
    public int describeContents() {
        // Zero reports no file descriptors among the parcel's contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<DbParticipant> CREATOR = GsonParcel.creator(DbParticipant.class);

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
