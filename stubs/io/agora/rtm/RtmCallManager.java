// Stand-in for the Agora RTM SDK (not served on Maven Central): only the members the app calls.
package io.agora.rtm;

/**
 * In memory, within this process: an invitation goes to the client logged in as its callee (a
 * raised hand reaching the tutor); accepting or refusing it tells the caller. An invitation to
 * nobody logged in fails.
 */
public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient callee;
        synchronized (RtmClient.LOGGED_IN) {
            callee = RtmClient.LOGGED_IN.get(invitation.getCalleeId());
        }
        if (callee == null) {
            if (callback != null) callback.onSuccess(null);
            if (listener != null) listener.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_OFFLINE);
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(client.getUserId());
        remote.setContent(invitation.getContent());
        remote.state = RemoteInvitation.RECEIVED;
        remote.caller = this;
        remote.local = invitation;
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onLocalInvitationReceivedByPeer(invitation);
        RtmCallEventListener calleeListener = callee.getRtmCallManager().listener;
        if (calleeListener != null) calleeListener.onRemoteInvitationReceived(remote);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        invitation.state = RemoteInvitation.ACCEPTED;
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onRemoteInvitationAccepted(invitation);
        if (invitation.caller != null && invitation.caller.listener != null)
            invitation.caller.listener.onLocalInvitationAccepted(invitation.local, response(invitation));
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        invitation.state = RemoteInvitation.REFUSED;
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onRemoteInvitationRefused(invitation);
        if (invitation.caller != null && invitation.caller.listener != null)
            invitation.caller.listener.onLocalInvitationRefused(invitation.local, response(invitation));
    }

    /** The callee's answer text; the SDK hands an empty one when the callee set none. */
    private static String response(RemoteInvitation invitation) {
        return invitation.getResponse() == null ? "" : invitation.getResponse();
    }
}
