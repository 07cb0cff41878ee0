/*
 * Event carrying a mutable enabled flag for subscribers to read.
 */
package app.chat.event

class EnabledEvent(var enabled: Boolean) : AgoraChatEvent()
