/*
 * Wraps a nullable StudentDetails that holds an id, a name and an active flag.
 */
package co.valmera.app.data.model.tutorStudentdetails

class StudentDetailsModel(
    var studentDetails: StudentDetails? = null
)
