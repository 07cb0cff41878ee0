/*
 * Carries one student's attendance record (attendance id, topic, presence value) with a feedback
 * text and rating that callers may change. It moves between components as a Parcel, fields written
 * and read in one fixed order, and each Integer goes through writeValue and readValue so that null
 * survives the trip.
 */
package co.valmera.app.data.model.attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentAttendance implements Parcelable {
    private Integer attendanceId;
    private String feedback;
    private Integer rating;
    private String topicName;
    private Integer isPresent;

    /**
     * Reads in exactly the order writeToParcel writes: attendanceId, feedback, rating, topicName,
     * isPresent; reordering either side shifts every later field.
     */
    protected StudentAttendance(Parcel in) {
        attendanceId = (Integer) in.readValue(Integer.class.getClassLoader());
        feedback = in.readString();
        rating = (Integer) in.readValue(Integer.class.getClassLoader());
        topicName = in.readString();
        isPresent = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<StudentAttendance> CREATOR = new Creator<StudentAttendance>() {
        @Override
        public StudentAttendance createFromParcel(Parcel in) {
            return new StudentAttendance(in);
        }

        @Override
        public StudentAttendance[] newArray(int size) {
            return new StudentAttendance[size];
        }
    };

    public Integer getAttendanceId() {
        return attendanceId;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getIsPresent() {
        return isPresent;
    }

    /**
     * feedback and rating are the only fields with setters; the ids, topic and presence stay as
     * read.
     */
    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type, so a null comes back as null rather than 0.
        dest.writeValue(attendanceId);
        dest.writeString(feedback);
        dest.writeValue(rating);
        dest.writeString(topicName);
        dest.writeValue(isPresent);
    }
}
