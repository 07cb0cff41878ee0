package co.valmera.app.data.model.credit

open class CreditsModel {
    var credit: String? = null
}
