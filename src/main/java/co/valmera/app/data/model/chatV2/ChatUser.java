/*
 * Parcelable chat participant made of ids, display strings, a user type and nested Permissions.
 * writeToParcel hands the whole object to GsonParcel.write, and CREATOR comes from
 * GsonParcel.creator, so no field is written one by one here.
 */
package co.valmera.app.data.model.chatV2;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class ChatUser implements Parcelable {
    private Integer userId;
    private Integer itemId;
    private String name;
    private String subName;
    private String imageUrl;
    private String label;
    private Integer userType;
    private Permissions permissions;

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * Must stay public, static and named CREATOR, because Android looks it up by that name to
     * rebuild a ChatUser from a parcel.
     */
    public static final Creator<ChatUser> CREATOR = GsonParcel.creator(ChatUser.class);

    public Integer getUserId() {
        return userId;
    }

    /**
     * Only userId and itemId can be changed after creation; every other field has a getter only.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public Integer getUserType() {
        return userType;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public static class Permissions {
        private Integer isAdmin;
        private Integer canReply;

        public Integer getIsAdmin() {
            return isAdmin;
        }

        public Integer getCanReply() {
            return canReply;
        }
    }
}
