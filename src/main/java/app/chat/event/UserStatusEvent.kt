/*
 * Reports a ChatParticipant and active flag, defaulting to null and false.
 */
package app.chat.event

import app.chat.model.ChatParticipant

class UserStatusEvent(var user: ChatParticipant? = null, var active: Boolean = false) : AgoraChatEvent()
