// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

import android.content.Context;

/** Plain: login and logout succeed at once; there is no server. */
public class RtmClient {
    private final RtmCallManager callManager = new RtmCallManager();
    private String userId;

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        userId = null;
        if (callback != null) callback.onSuccess(null);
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
}
