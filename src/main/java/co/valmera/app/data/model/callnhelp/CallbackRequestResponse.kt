package co.valmera.app.data.model.callnhelp

open class CallbackRequestResponse {
    var data: String? = null
}
