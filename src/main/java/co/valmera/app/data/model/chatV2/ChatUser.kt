package co.valmera.app.data.model.chatV2

open class ChatUser {
    var imageUrl: String? = null
    var itemId: Int? = null
    var label: String? = null
    var name: String? = null
    var permissions: ArrayList<Any>? = null
    var subName: String? = null
    var userId: Int? = null
    var userType: String? = null
}
