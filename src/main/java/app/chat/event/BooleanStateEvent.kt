/*
 * Event carrying one mutable boolean flag for bus subscribers to read.
 */
package app.chat.event

class BooleanStateEvent(var flag: Boolean) : AgoraChatEvent()
