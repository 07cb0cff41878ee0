/*
 * Sealed click actions; they do not extend AgoraChatEvent, so SocketEventBus cannot post them.
 */
package app.chat.event

sealed class ChatClickEvent {
    data class PinChatClickEvent (val pinnedMessage: String) : ChatClickEvent()
    data class BlockUserClickEvent (val userId : String,val userName : String) : ChatClickEvent()
}
