/*
 * Wraps an Agora RTM RemoteInvitation, possibly null, for posting.
 */
package app.chat.event

import io.agora.rtm.RemoteInvitation

class RemoteInvitationEvent(
    var invitation: RemoteInvitation?
) : AgoraChatEvent()
