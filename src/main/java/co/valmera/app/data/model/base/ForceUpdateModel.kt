package co.valmera.app.data.model.base

open class ForceUpdateModel {
    var data: String? = null
    var forceUpdate: String? = null
    var orgDetailsData: String? = null
    open class ForceUpdate
}
