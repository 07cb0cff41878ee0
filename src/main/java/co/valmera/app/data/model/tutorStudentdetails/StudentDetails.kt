package co.valmera.app.data.model.tutorStudentdetails

/** A student of a batch: who, and whether active there (1) or not (0). */
class StudentDetails {
    var studentId: Int? = null
    var name: String? = null
    var isActive: Int? = null
}
