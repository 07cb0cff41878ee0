// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private int state;

    public RemoteInvitation(String callerId) {
        this.callerId = callerId;
    }

    public String getCallerId() {
        return callerId;
    }

    public int getState() {
        return state;
    }
}
