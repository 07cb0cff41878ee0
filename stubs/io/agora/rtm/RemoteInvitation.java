// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    /** The SDK's RemoteInvitationState values this stand-in sets. */
    static final int RECEIVED = 1, REFUSED = 3, ACCEPTED = 4;
    int state;
    private String content;
    private String response;
    /** The caller's call manager and invitation, told when this one is accepted or refused. */
    RtmCallManager caller;
    LocalInvitation local;

    public RemoteInvitation(String callerId) {
        this.callerId = callerId;
    }

    public String getCallerId() {
        return callerId;
    }

    public int getState() {
        return state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
