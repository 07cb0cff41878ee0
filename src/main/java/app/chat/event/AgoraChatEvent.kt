package app.chat.event

/**
 * Base type of the events posted on [SocketEventBus].
 */
open class AgoraChatEvent
