package co.valmera.app.data.model.jwplayer

open class JWSignatureData {
    var drmUrls: ArrayList<Any>? = null
    var url: String? = null
}
