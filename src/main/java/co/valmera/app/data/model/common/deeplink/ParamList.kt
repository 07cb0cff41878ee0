package co.valmera.app.data.model.common.deeplink

open class ParamList {
    var batchCode: String? = null
    var entityIds: ArrayList<Any>? = null
    var entityName: String? = null
    var entityType: String? = null
    var isTrialClass: Boolean? = null
    var rejoin: String? = null
    var sessionId: Int? = null
    var stackType: String? = null
}
