/*
 * Holds one assignment's content and delivery settings (topic, notes, attachments, submission
 * date, flags and student selections) and parcels itself through GsonParcel in both directions.
 * Most fields have setters, so a caller can build or edit the assignment on this one object: id,
 * topic, notes, date, the four flags and both student lists are writable, while
 * totalStudentsInBatch, shareabilityData and attachments have getters only.
 */
package co.valmera.app.data.model.homework;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import java.util.ArrayList;

public class AssignmentDetail implements Parcelable {
    private Integer id;
    private Integer totalStudentsInBatch;
    private AppSharingData shareabilityData;
    private ArrayList<Attachment> attachments;
    private String topic;
    private String notes;
    /**
     * Boxed Long, so null until set; unbox only after a null check.
     */
    private Long submissionDate;
    /**
     * allSelected, lateSubmission, notifyAfterDeadline and sendSms are Integer flags rather than
     * booleans, so each can be null besides the values set on it.
     */
    private Integer allSelected;
    private Integer lateSubmission;
    private Integer notifyAfterDeadline;
    private Integer sendSms;
    /**
     * The setters store the given list itself, not a copy, so later changes to the caller's list
     * show up here too.
     */
    private ArrayList<Integer> selectedStudents;
    private ArrayList<Integer> unselectedStudents;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * Android reads this public static CREATOR to rebuild the object; it must stay paired with the
     * helper writeToParcel uses.
     */
    public static final Creator<AssignmentDetail> CREATOR = GsonParcel.creator(AssignmentDetail.class);

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTotalStudentsInBatch() {
        return totalStudentsInBatch;
    }

    public AppSharingData getShareabilityData() {
        return shareabilityData;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(Long submissionDate) {
        this.submissionDate = submissionDate;
    }

    public Integer getAllSelected() {
        return allSelected;
    }

    public void setAllSelected(Integer allSelected) {
        this.allSelected = allSelected;
    }

    public Integer getLateSubmission() {
        return lateSubmission;
    }

    public void setLateSubmission(Integer lateSubmission) {
        this.lateSubmission = lateSubmission;
    }

    public Integer getNotifyAfterDeadline() {
        return notifyAfterDeadline;
    }

    public void setNotifyAfterDeadline(Integer notifyAfterDeadline) {
        this.notifyAfterDeadline = notifyAfterDeadline;
    }

    public Integer getSendSms() {
        return sendSms;
    }

    public void setSendSms(Integer sendSms) {
        this.sendSms = sendSms;
    }

    public ArrayList<Integer> getSelectedStudents() {
        return selectedStudents;
    }

    public void setSelectedStudents(ArrayList<Integer> selectedStudents) {
        this.selectedStudents = selectedStudents;
    }

    public ArrayList<Integer> getUnselectedStudents() {
        return unselectedStudents;
    }

    public void setUnselectedStudents(ArrayList<Integer> unselectedStudents) {
        this.unselectedStudents = unselectedStudents;
    }
}
