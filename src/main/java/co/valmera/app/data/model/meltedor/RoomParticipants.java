/*
 * Represents one participant in a live room, tying app-level state (name, connectionID, mute,
 * request, block and user type) to the live.hms.video SDK's HMSPeer and to an HmsStudentMetaData.
 * All fields are public and mutable, so callers may read and write them directly as well as
 * through the three accessors. The constructor sets every field except
 * countDuplicateTutorSpecific.
 */
package co.valmera.app.data.model.meltedor;

import co.valmera.app.data.model.hms.HmsStudentMetaData;
import live.hms.video.sdk.models.HMSPeer;

public class RoomParticipants {
    public String name;
    public String connectionID;
    public int participantImage;
    public boolean muted;
    public boolean nordaVelRequested;
    public int requestStatus;
    public int userType;
    /**
     * uniqueID is an int and hmsUniqueID a String; they are separate fields, and nothing here
     * keeps them in step.
     */
    public int uniqueID;
    public String hmsUniqueID;
    public boolean blocked;
    public HMSPeer hmsPeer;
    public HmsStudentMetaData studentMetaData;
    /**
     * Not taken by the constructor, so it starts at 0 and changes only by direct assignment.
     */
    public int countDuplicateTutorSpecific;

    public RoomParticipants(String name, String connectionID, int participantImage, boolean muted, boolean nordaVelRequested,
                            int requestStatus, int userType, int uniqueID, String hmsUniqueID, boolean blocked,
                            HMSPeer hmsPeer, HmsStudentMetaData studentMetaData) {
        this.name = name;
        this.connectionID = connectionID;
        this.participantImage = participantImage;
        this.muted = muted;
        this.nordaVelRequested = nordaVelRequested;
        this.requestStatus = requestStatus;
        this.userType = userType;
        this.uniqueID = uniqueID;
        this.hmsUniqueID = hmsUniqueID;
        this.blocked = blocked;
        this.hmsPeer = hmsPeer;
        this.studentMetaData = studentMetaData;
    }

    /**
     * isMuted and setMuted read and write the same public muted field, so direct writes and setter
     * calls always see one value.
     */
    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isNordaVelRequested() {
        return nordaVelRequested;
    }
}
