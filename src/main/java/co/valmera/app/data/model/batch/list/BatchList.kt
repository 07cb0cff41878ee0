package co.valmera.app.data.model.batch.list

open class BatchList {
    var absentStudents: ArrayList<Any>? = null
    var announcements: ArrayList<Any>? = null
    var batchCode: String? = null
    var batchId: Int? = null
    var batchStudyMaterialUrl: String? = null
    var courseName: String? = null
    var createdDate: String? = null
    var currentStudentsCount: Int? = null
    var faculties: ArrayList<Any>? = null
    var isAgora: Boolean? = null
    var isArchive: Boolean? = null
    var isLiveClassEligible: Boolean? = null
    var isSelected: Boolean? = null
    var liveCard: String? = null
    var name: String? = null
    var ownerId: Int? = null
    var presentStudents: ArrayList<Any>? = null
    var requestedStudentsCount: Int? = null
    var scoreboardSummary: String? = null
    var shareMessage: String? = null
    var students: ArrayList<Any>? = null
    var subjects: ArrayList<Any>? = null
    var timings: ArrayList<Any>? = null
    var zoomLiveCard: String? = null
    open class LiveCard
}
