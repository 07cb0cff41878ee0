/*
 * Event carrying a single non-null integer index for subscribers.
 */
package app.chat.event

class IndexEvent(var index: Int) : AgoraChatEvent()
