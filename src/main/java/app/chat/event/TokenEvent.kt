/*
 * Event with an optional token, null when none is given.
 */
package app.chat.event

class TokenEvent(var token: String? = null) : AgoraChatEvent()
