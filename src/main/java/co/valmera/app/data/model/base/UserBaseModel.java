/*
 * Holds one user's profile fields and lets them pass between Android components as a Parcelable.
 * writeToParcel hands the whole object to GsonParcel.write, and CREATOR is built by
 * GsonParcel.creator for this same class, so writing and reading must stay paired through that
 * helper or a parcel written one way will not read back the other.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBaseModel implements Parcelable {
    private Integer id;
    private String name;
    private String email;
    private String mobile;
    private String imageUrl;
    private String bio;
    private String dob;
    private Integer type;
    /**
     * exists, signedUp and isRenewalPending have getters but no setters, so they only hold what
     * the object was built with; being Integer, each is null when not set, and unboxing a null one
     * to int throws NullPointerException.
     */
    private Integer exists;
    private Integer signedUp;
    private Integer isRenewalPending;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getExists() {
        return exists;
    }

    public Integer getSignedUp() {
        return signedUp;
    }

    public Integer getIsRenewalPending() {
        return isRenewalPending;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<UserBaseModel> CREATOR = GsonParcel.creator(UserBaseModel.class);
}
