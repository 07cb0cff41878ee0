package co.valmera.app.data.model.jwplayer

open class HelpVideoData {
    var buttonText: String? = null
    var url: String? = null
}
