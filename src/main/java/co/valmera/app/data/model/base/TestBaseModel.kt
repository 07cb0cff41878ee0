package co.valmera.app.data.model.base

open class TestBaseModel {
    var attemptDeeplink: String? = null
    var batchCode: String? = null
    var batchId: Int? = null
    var batchTestId: Int? = null
    var endTime: String? = null
    @get:JvmName("getIsAllSelected")
    var isAllSelected: Boolean? = null
    var isAttempted: Boolean? = null
    var numberOfAttempts: ArrayList<Any>? = null
    var onlineTestType: String? = null
    var peerEnabledForOrg: String? = null
    var resultCheck: String? = null
    var resultSMS: String? = null
    var resultTime: String? = null
    var selectedIds: ArrayList<Any>? = null
    var sendSMS: String? = null
    var startTime: String? = null
    var testDateType: String? = null
    var testName: String? = null
    var testType: String? = null
    var unselectedIds: ArrayList<Any>? = null
    enum class TestDateType
}
