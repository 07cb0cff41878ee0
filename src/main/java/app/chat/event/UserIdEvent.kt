/*
 * Event carrying a user id that may be null.
 */
package app.chat.event

class UserIdEvent(var userId: String?) : AgoraChatEvent()
