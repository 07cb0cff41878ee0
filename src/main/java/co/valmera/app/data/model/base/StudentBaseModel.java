package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBaseModel implements Parcelable {
    private Integer studentId;
    private String name;
    private String imageUrl;

    public StudentBaseModel(Integer studentId, String name, String imageUrl) {
        this.studentId = studentId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public StudentBaseModel() {
    }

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

    public String getItemName() {
        return name;
    }
}
