// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content;

    public LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
