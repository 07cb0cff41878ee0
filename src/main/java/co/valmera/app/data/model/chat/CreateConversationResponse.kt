package co.valmera.app.data.model.chat

open class CreateConversationResponse {
    var conversationDetail: String? = null
    var data: String? = null
    var participantsResponse: String? = null
}
