/*
 * Extends UserBaseModel with a studentId and parcels the whole object, inherited fields included,
 * as one JSON string through GsonParcel.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBaseModel extends UserBaseModel implements Parcelable {
    private Integer studentId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<StudentBaseModel> CREATOR = GsonParcel.creator(StudentBaseModel.class);

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    /**
     * Writes studentId twice, into its own field and through setId into the inherited id, so
     * objects built here hold the same value in both.
     */
    public StudentBaseModel(Integer studentId, String name, String imageUrl) {
        this.studentId = studentId;
        setId(studentId);
        setName(name);
        setImageUrl(imageUrl);
    }

    public StudentBaseModel() {
    }

    public String getItemName() {
        return getName();
    }
}
