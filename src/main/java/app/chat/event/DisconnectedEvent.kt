/*
 * Data-free event identified solely by its class when observed.
 */
package app.chat.event

class DisconnectedEvent : AgoraChatEvent()
