/*
 * Holds one class slot of a batch timetable (day, start and end, subject, faculty and attendance
 * figures) as a Parcelable written and read through GsonParcel.
 */
package co.valmera.app.data.model.batch.overview;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class Timing implements Parcelable {
    private Integer id;
    private Integer classId;
    private Integer day;
    private String start;
    private String end;
    private String subjectName;
    private String facultyName;
    private String facultyImageUrl;
    /**
     * canTakeAttendance, marked and the two student counts are Integer, so each may be null;
     * unboxing a null one throws NullPointerException.
     */
    private Integer canTakeAttendance;
    private Integer marked;
    private Integer presentStudents;
    private Integer totalStudents;

    /**
     * Sets only day, start and end; for example new Timing(2, start, end) leaves id, classId, the
     * names and every count null, and no setter here changes them.
     */
    public Timing(Integer day, String start, String end) {
        this.day = day;
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves every field null, for code that fills the fields after creation.
     */
    public Timing() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<Timing> CREATOR = GsonParcel.creator(Timing.class);

    public Integer getId() {
        return id;
    }

    public Integer getClassId() {
        return classId;
    }

    public Integer getDay() {
        return day;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public String getFacultyImageUrl() {
        return facultyImageUrl;
    }

    public Integer getCanTakeAttendance() {
        return canTakeAttendance;
    }

    public Integer getMarked() {
        return marked;
    }

    public Integer getPresentStudents() {
        return presentStudents;
    }

    public Integer getTotalStudents() {
        return totalStudents;
    }
}
