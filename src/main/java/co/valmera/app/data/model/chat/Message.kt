package co.valmera.app.data.model.chat

open class Message {
    var attachmentUrl: String? = null
    var message: String? = null
    var messageType: String? = null
}
