// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

/** Plain: joining lists the local user as the one member; messages are accepted and go nowhere. */
public class RtmChannel {
    private final String id;
    private final String userId;
    private final List<RtmChannelMember> members = new ArrayList<>();

    RtmChannel(String id, String userId, RtmChannelListener listener) {
        this.id = id;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        if (members.isEmpty()) members.add(new RtmChannelMember(userId));
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        members.clear();
        if (callback != null) callback.onSuccess(null);
    }

    public void release() {
        members.clear();
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        if (callback != null) callback.onSuccess(new ArrayList<>(members));
    }
}
