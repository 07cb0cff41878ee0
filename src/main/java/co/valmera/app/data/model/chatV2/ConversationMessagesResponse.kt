package co.valmera.app.data.model.chatV2

open class ConversationMessagesResponse {
    var conversationDetail: String? = null
    var data: String? = null
    var participantsResponse: String? = null
}
