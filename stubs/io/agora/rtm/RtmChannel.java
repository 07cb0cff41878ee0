// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In memory, within this process: a channel's members are the clients that joined it (by channel
 * id); a message sent reaches every other member's listener, joins and leaves are announced to the
 * others.
 */
public class RtmChannel {
    /** Joined channel objects, by channel id. */
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final String id;
    private final String userId;
    private final RtmChannelListener listener;

    RtmChannel(String id, String userId, RtmChannelListener listener) {
        this.id = id;
        this.userId = userId;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    private static List<RtmChannel> others(RtmChannel channel) {
        synchronized (JOINED) {
            List<RtmChannel> list = new ArrayList<>(JOINED.getOrDefault(channel.id, new ArrayList<>()));
            list.remove(channel);
            return list;
        }
    }

    private static int count(String id) {
        synchronized (JOINED) {
            List<RtmChannel> list = JOINED.get(id);
            return list == null ? 0 : list.size();
        }
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (JOINED) {
            List<RtmChannel> list = JOINED.computeIfAbsent(id, k -> new ArrayList<>());
            if (!list.contains(this)) list.add(this);
        }
        // The callback runs at once on the calling thread, before join returns. The SDK reports
        // the result asynchronously, after the server answers.
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others(this)) {
            if (other.listener == null) continue;
            other.listener.onMemberJoined(new RtmChannelMember(userId));
            other.listener.onMemberCountUpdated(count(id));
        }
    }

    public void leave(ResultCallback<Void> callback) {
        boolean left;
        synchronized (JOINED) {
            List<RtmChannel> list = JOINED.get(id);
            left = list != null && list.remove(this);
        }
        if (callback != null) callback.onSuccess(null);
        if (!left) return;
        for (RtmChannel other : others(this)) {
            if (other.listener == null) continue;
            other.listener.onMemberLeft(new RtmChannelMember(userId));
            other.listener.onMemberCountUpdated(count(id));
        }
    }

    public void release() {
        synchronized (JOINED) {
            List<RtmChannel> list = JOINED.get(id);
            if (list != null) list.remove(this);
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        // Success is reported, and the message still reaches the joined members, even when this
        // object never joined. The SDK fails a send from outside the channel.
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others(this)) {
            if (other.listener != null) other.listener.onMessageReceived(RtmClient.copy(message), new RtmChannelMember(userId));
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (JOINED) {
            for (RtmChannel channel : JOINED.getOrDefault(id, new ArrayList<>())) members.add(new RtmChannelMember(channel.userId));
        }
        if (callback != null) callback.onSuccess(members);
    }
}
