package co.valmera.app.data.model.homework

open class AssignmentDetail {
    var allSelected: String? = null
    var id: Int? = null
    var lateSubmission: String? = null
    var notes: ArrayList<Any>? = null
    var notifyAfterDeadline: String? = null
    var selectedStudents: ArrayList<Any>? = null
    var sendSms: ArrayList<Any>? = null
    var submissionDate: String? = null
    var topic: String? = null
    var unselectedStudents: ArrayList<Any>? = null
}
