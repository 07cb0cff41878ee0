package co.valmera.app.data.model.callnhelp

open class CallbackRequestData {
    var headingText: String? = null
    var messageIcon: String? = null
    var subHeadingText: String? = null
}
