/*
 * Wraps a ChatMessage so it can be posted on the bus.
 */
package app.chat.event

import app.chat.model.ChatMessage

class ChatModelEvent(var chatModel: ChatMessage) : AgoraChatEvent()
