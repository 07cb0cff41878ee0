package co.valmera.app.data.model.leaderboard

open class WhatsAppSharingContent {
    var bitmap: String? = null
    var shareText: String? = null
}
