package co.valmera.app.data.model.dalriria

open class FooterCard {
    var deeplink: String? = null
    var leftIcon: String? = null
    var text: String? = null
    var textColor: String? = null
}
