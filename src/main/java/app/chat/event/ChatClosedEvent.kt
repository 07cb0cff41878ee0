/*
 * Carries no data; subscribers match on its type alone.
 */
package app.chat.event

class ChatClosedEvent : AgoraChatEvent()
