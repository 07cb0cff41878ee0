// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk.models;

import live.hms.video.media.tracks.HMSTrack;
import live.hms.video.media.tracks.HMSVideoTrack;
import live.hms.video.sdk.models.role.HMSRole;

public class HMSPeer {
    private final String name;
    private final String customerUserID;
    private HMSRole hmsRole;
    private String metadata;
    /**
     * Both tracks always exist here, unlike the 100ms SDK, where a peer that publishes no video or
     * audio has a null track.
     */
    private final HMSVideoTrack videoTrack = new HMSVideoTrack();
    private final HMSTrack audioTrack = new HMSTrack();

    public HMSPeer(String name, String customerUserID, HMSRole hmsRole, String metadata) {
        this.name = name;
        this.customerUserID = customerUserID;
        this.hmsRole = hmsRole;
        this.metadata = metadata;
    }

    public String getName() {
        return name;
    }

    public String getCustomerUserID() {
        return customerUserID;
    }

    public HMSRole getHmsRole() {
        return hmsRole;
    }

    public void setHmsRole(HMSRole hmsRole) {
        this.hmsRole = hmsRole;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public HMSVideoTrack getVideoTrack() {
        return videoTrack;
    }

    public HMSTrack getAudioTrack() {
        return audioTrack;
    }
}
