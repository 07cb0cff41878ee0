// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

public class RtmStatusCode {
    public static class ConnectionState {
        public static final int CONNECTION_STATE_DISCONNECTED = 1;
        public static final int CONNECTION_STATE_CONNECTING = 2;
        public static final int CONNECTION_STATE_CONNECTED = 3;
        public static final int CONNECTION_STATE_RECONNECTING = 4;
        public static final int CONNECTION_STATE_ABORTED = 5;
    }

    public static class ChannelMessageError {
        public static final int CHANNEL_MESSAGE_ERR_FAILURE = 1;
        public static final int CHANNEL_MESSAGE_ERR_TIMEOUT = 2;
    }

    public static class LocalInvitationError {
        public static final int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
    }
}
