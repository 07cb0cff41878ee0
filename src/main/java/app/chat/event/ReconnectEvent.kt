/*
 * Event with no fields; its class alone is the signal.
 */
package app.chat.event

class ReconnectEvent : AgoraChatEvent()
