package co.valmera.app.data.model.chatV2

open class ParticipantsResponseModel {
    var conversationDetail: String? = null
    var data: String? = null
    var participantsResponse: String? = null
}
