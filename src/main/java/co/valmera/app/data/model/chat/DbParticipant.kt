package co.valmera.app.data.model.chat

open class DbParticipant {
    var name: String? = null
    var userId: Int? = null
}
