package co.valmera.app.data.model.chatV2

open class ChatUsersResponseModel {
    var data: String? = null
}
