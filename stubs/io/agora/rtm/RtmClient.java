// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * In memory, within this process: login and logout succeed at once and register the client under
 * its user id, so channels and call invitations reach the other clients logged in here.
 */
public class RtmClient {
    /** Clients logged in, by user id. */
    static final Map<String, RtmClient> LOGGED_IN = new HashMap<>();

    private final RtmCallManager callManager = new RtmCallManager(this);
    private final RtmClientListener listener;
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (LOGGED_IN) {
            this.userId = userId;
            LOGGED_IN.put(userId, this);
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (LOGGED_IN) {
            if (userId != null && LOGGED_IN.get(userId) == this) LOGGED_IN.remove(userId);
            userId = null;
        }
        if (callback != null) callback.onSuccess(null);
    }

    String getUserId() {
        return userId;
    }

    RtmClientListener getListener() {
        return listener;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, userId, listener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    static RtmMessage copy(RtmMessage message) {
        RtmMessage copy = new RtmMessage();
        copy.setText(message.getText());
        return copy;
    }
}
