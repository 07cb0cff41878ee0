/*
 * Event carrying a single non-null state string for subscribers.
 */
package app.chat.event

class StateEvent(var state: String) : AgoraChatEvent()
