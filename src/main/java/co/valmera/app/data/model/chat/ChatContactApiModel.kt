package co.valmera.app.data.model.chat

open class ChatContactApiModel {
    var contacts: ArrayList<Any>? = null
}
