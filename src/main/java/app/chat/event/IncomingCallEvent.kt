/*
 * Event carrying the non-null caller id of an incoming call.
 */
package app.chat.event

class IncomingCallEvent(var callerId: String) : AgoraChatEvent()
