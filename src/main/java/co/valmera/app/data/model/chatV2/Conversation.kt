package co.valmera.app.data.model.chatV2

open class Conversation {
    var conversationType: String? = null
}
