package app.network

/** Kinds of live-chat rows; the ordinal is the row's message type (93 and 98 are the socket's own codes). */
enum class ChatMessageType {
    INCOMING_MESSAGE,
    OUTGOING_MESSAGE,
    JOINED,
    LEFT,
    ACCEPTED,
    REJECTED
}
