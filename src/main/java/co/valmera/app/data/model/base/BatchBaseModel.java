/*
 * Describes a batch (ids, code, names, creation date, owner, subjects) plus a UI selection flag,
 * and parcels itself as one JSON string through GsonParcel. Gson reads and writes fields directly,
 * so every field survives a parcel trip, including isSelected and categoryName, courseName and
 * subjectName, which have only getters.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class BatchBaseModel implements Parcelable {
    private Integer batchId;
    private String batchCode;
    private String name;
    private String createdDate;
    private Integer ownerId;
    private String categoryName;
    private String courseName;
    private String subjectName;
    /**
     * Each NameId is written as nested JSON inside the same string, not through its own Parcelable
     * code.
     */
    private ArrayList<NameId> subjects;
    /**
     * Primitive, so an object with no such key in its JSON starts unselected.
     */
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
     * Rebuilds the object from that JSON; fields Gson omitted as null come back null.
     */
    public static final Creator<BatchBaseModel> CREATOR = GsonParcel.creator(BatchBaseModel.class);

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public ArrayList<NameId> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<NameId> subjects) {
        this.subjects = subjects;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
