package co.valmera.app.data.model.chatV2.events

open class BaseSocketEvent {
    var id: Int? = null
    var isDeleted: Boolean? = null
    var response: String? = null
}
