// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.role.HMSRole;

/**
 * In memory, no media: the peers of a room are this process's SDK instances made for that room
 * until they leave. A broadcast reaches the room's other peers, a group message those of its
 * roles; role and metadata changes succeed and what is set is read back (the session's metadata
 * once for the room). The room's roles are the ones the app names.
 */
public class HMSSDK {
    private static final Map<String, List<HMSSDK>> ROOMS = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSION_METADATA = new ConcurrentHashMap<>();
    private final List<HMSRole> roles = new ArrayList<>();
    private final String roomId;
    private final HMSPeer localPeer;
    private final List<HMSMessage> received = new CopyOnWriteArrayList<>();

    public HMSSDK(String roomId, HMSPeer localPeer) {
        for (String name : new String[] {"tutor", "student", "studentwebrtc", "studenthandraise"}) roles.add(new HMSRole(name));
        this.roomId = roomId;
        this.localPeer = localPeer;
        ROOMS.computeIfAbsent(roomId, id -> new CopyOnWriteArrayList<>()).add(this);
    }

    public List<HMSRole> getRoles() {
        return roles;
    }

    public HMSPeer getLocalPeer() {
        return localPeer;
    }

    /** The stand-in's record of what reached this peer from the room's others. */
    public List<HMSMessage> getReceivedMessages() {
        return received;
    }

    public void sendBroadcastMessage(String message, String type, HMSMessageResultListener listener) {
        sendGroupMessage(message, type, null, listener);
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
        if (metadata == null) SESSION_METADATA.remove(roomId);
        else SESSION_METADATA.put(roomId, metadata);
        listener.onSuccess();
    }

    public void getSessionMetaData(HMSSessionMetadataListener listener) {
        listener.onSuccess(SESSION_METADATA.get(roomId));
    }

    /** To the room's other peers whose role is one of roles (every other peer for null roles). */
    public void sendGroupMessage(String message, String type, List<HMSRole> roles, HMSMessageResultListener listener) {
        HMSMessage sent = new HMSMessage(message, type);
        for (HMSSDK peer : ROOMS.getOrDefault(roomId, List.of())) {
            if (peer == this) continue;
            String role = peer.localPeer == null || peer.localPeer.getHmsRole() == null ? null : peer.localPeer.getHmsRole().getName();
            if (roles == null || roles.stream().anyMatch(r -> r.getName().equals(role))) peer.received.add(sent);
        }
        listener.onSuccess(sent);
    }

    public void leave(HMSActionResultListener listener) {
        List<HMSSDK> peers = ROOMS.get(roomId);
        if (peers != null) peers.remove(this);
        if (listener != null) listener.onSuccess();
    }
}
