package co.valmera.app.data.model.chatV2.events

open class MessageSocketEvent {
    var messageIdList: ArrayList<Any>? = null
    var type: Int? = null
}
