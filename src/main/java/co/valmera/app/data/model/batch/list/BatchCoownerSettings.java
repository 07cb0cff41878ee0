/*
 * Holds one batch's six co-owner permission values as a Parcelable, written and read through
 * GsonParcel in writeToParcel and CREATOR. The nested PERMISSIONS enum pairs each of those six
 * permissions with a string that is exactly the name of the matching field here, so a constant and
 * its field can be matched by name.
 */
package co.valmera.app.data.model.batch.list;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class BatchCoownerSettings implements Parcelable {
    /**
     * Each permission is an Integer and is null when not set; unboxing a null one throws
     * NullPointerException.
     */
    private Integer attendancePermission;
    private Integer batchEditPermission;
    private Integer resourceManagementPermission;
    private Integer studentManagementPermission;
    private Integer studyMaterialPermission;
    private Integer testPermission;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<BatchCoownerSettings> CREATOR = GsonParcel.creator(BatchCoownerSettings.class);

    public Integer getAttendancePermission() {
        return attendancePermission;
    }

    public Integer getBatchEditPermission() {
        return batchEditPermission;
    }

    public Integer getResourceManagementPermission() {
        return resourceManagementPermission;
    }

    public Integer getStudentManagementPermission() {
        return studentManagementPermission;
    }

    public Integer getStudyMaterialPermission() {
        return studyMaterialPermission;
    }

    public Integer getTestPermission() {
        return testPermission;
    }

    /**
     * Each constant's value must stay equal to its field's name, for example TEST to
     * testPermission; renaming a field without changing its constant breaks that match.
     */
    public enum PERMISSIONS {
        ATTENDANCE("attendancePermission"),
        BATCH_EDIT("batchEditPermission"),
        RESOURCE_MANAGEMENT("resourceManagementPermission"),
        STUDENT_MANAGEMENT("studentManagementPermission"),
        STUDY_MATERIAL("studyMaterialPermission"),
        TEST("testPermission");

        private final String value;

        PERMISSIONS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
