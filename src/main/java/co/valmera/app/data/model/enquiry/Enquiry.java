/*
 * Holds one enquiry's contact, subject, status and follow-up details, and can be passed through an
 * Android Parcel. Writing goes through GsonParcel.write and reading through the CREATOR built by
 * GsonParcel.creator, so both directions share one helper and must stay paired. Every field has
 * only a getter.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class Enquiry implements Parcelable {
    private Integer id;
    private String name;
    private String mobile;
    private String subject;
    private String source;
    private String notes;
    private String status;
    private Integer assignedLead;
    private String createdAt;
    private Integer sendSms;
    private String recentFollowUpTime;
    private String recentFollowUpType;

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel;
     * renaming or removing it breaks unparcelling.
     */
    public static final Creator<Enquiry> CREATOR = GsonParcel.creator(Enquiry.class);

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }

    public String getSource() {
        return source;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public Integer getAssignedLead() {
        return assignedLead;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getSendSms() {
        return sendSms;
    }

    public String getRecentFollowUpTime() {
        return recentFollowUpTime;
    }

    public String getRecentFollowUpType() {
        return recentFollowUpType;
    }
}
