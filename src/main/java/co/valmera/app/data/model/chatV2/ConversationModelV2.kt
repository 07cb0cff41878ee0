package co.valmera.app.data.model.chatV2

open class ConversationModelV2 {
    var conversationResponse: String? = null
    open class ConversationResponse
}
