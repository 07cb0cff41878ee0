/*
 * Event carrying the id of the caller whose call has ended.
 */
package app.chat.event

class CallEndedEvent(var callerId: String) : AgoraChatEvent()
