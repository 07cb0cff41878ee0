package co.valmera.app.data.model.chatV2

open class MessageV2 {
    var conversationId: Int? = null
    var messageAttachmentLocalPath: String? = null
    var messageAttachmentType: String? = null
    var messageAttachmentUrl: String? = null
    var messageId: Int? = null
    var messageIdentifierKey: String? = null
    var messageStatus: ArrayList<Any>? = null
    var messageText: String? = null
    var messageTime: String? = null
    var messageType: String? = null
    var userId: Int? = null
    var userImageUrl: String? = null
    var userName: String? = null
}
