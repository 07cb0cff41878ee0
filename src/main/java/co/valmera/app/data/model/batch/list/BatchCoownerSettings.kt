package co.valmera.app.data.model.batch.list

open class BatchCoownerSettings {
    var attendancePermission: String? = null
    var batchEditPermission: String? = null
    var resourceManagementPermission: String? = null
    var studentManagementPermission: String? = null
    var studyMaterialPermission: String? = null
    var testPermission: String? = null
    enum class PERMISSIONS
}
