/*
 * Event with an optional number that defaults to null.
 */
package app.chat.event

class NumberEvent(var number: Int? = null) : AgoraChatEvent()
