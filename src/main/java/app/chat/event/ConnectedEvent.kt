/*
 * Field-free event; observers tell it apart only by its class.
 */
package app.chat.event

class ConnectedEvent : AgoraChatEvent()
