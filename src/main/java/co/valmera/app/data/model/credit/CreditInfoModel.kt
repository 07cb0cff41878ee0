package co.valmera.app.data.model.credit

open class CreditInfoModel {
    var creditInfo: String? = null
}
