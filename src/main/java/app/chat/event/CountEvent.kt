/*
 * Event holding an optional count, null when built without one.
 */
package app.chat.event

class CountEvent(var count: Int? = null) : AgoraChatEvent()
