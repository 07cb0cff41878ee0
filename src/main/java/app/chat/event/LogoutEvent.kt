/*
 * Data-free event; subscribers distinguish it only by its type.
 */
package app.chat.event

class LogoutEvent : AgoraChatEvent()
