// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk;

import java.util.List;
import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.role.HMSRole;

/** Plain, in memory: no room or server; each call succeeds and what is set is read back. */
public class HMSSDK {
    private final List<HMSRole> roles;
    private final HMSPeer localPeer;
    private String sessionMetaData;

    public HMSSDK(List<HMSRole> roles, HMSPeer localPeer) {
        this.roles = roles;
        this.localPeer = localPeer;
    }

    public List<HMSRole> getRoles() {
        return roles;
    }

    public HMSPeer getLocalPeer() {
        return localPeer;
    }

    public void sendBroadcastMessage(String message, String type, HMSMessageResultListener listener) {
        listener.onSuccess(new HMSMessage(message, type));
    }

    public void changeMetadata(String metadata, HMSActionResultListener listener) {
        if (localPeer != null) localPeer.setMetadata(metadata);
        listener.onSuccess();
    }

    public void changeRole(HMSPeer peer, HMSRole role, boolean force, HMSActionResultListener listener) {
        peer.setHmsRole(role);
        listener.onSuccess();
    }

    public void setSessionMetaData(String metadata, HMSActionResultListener listener) {
        sessionMetaData = metadata;
        listener.onSuccess();
    }

    public void getSessionMetaData(HMSSessionMetadataListener listener) {
        listener.onSuccess(sessionMetaData);
    }

    public void sendGroupMessage(String message, String type, List<HMSRole> roles, HMSMessageResultListener listener) {
        listener.onSuccess(new HMSMessage(message, type));
    }
}
