/*
 * Event carrying a message string that may be null.
 */
package app.chat.event

class MessageEvent(var message: String?) : AgoraChatEvent()
