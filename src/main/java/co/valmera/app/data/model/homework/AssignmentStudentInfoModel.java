/*
 * A StudentBaseModel entry with an extra Integer attachments value, made Parcelable so it can
 * travel in an Intent or Bundle.
 */
package co.valmera.app.data.model.homework;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.base.StudentBaseModel;

public class AssignmentStudentInfoModel extends StudentBaseModel implements Parcelable {
    private Integer attachments;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes through GsonParcel.write, and CREATOR below must read it back the
        // same way.
        GsonParcel.write(dest, this);
    }

    public static final Creator<AssignmentStudentInfoModel> CREATOR = GsonParcel.creator(AssignmentStudentInfoModel.class);

    public Integer getAttachments() {
        return attachments;
    }
}
