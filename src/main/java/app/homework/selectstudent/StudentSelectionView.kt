/*
 * Callbacks a student-selection screen receives: a page of batch students, the submitted-students
 * response (which may be null) and a message after bulk approval.
 */
package app.homework.selectstudent

import app.ui.base.SessionView
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel

interface StudentSelectionView : SessionView {
    fun showStudents(reset: Boolean, students: ArrayList<StudentBaseModel>)
    fun showSuccessMessage()

    fun showSubmittedStudents(
            reset: Boolean,
            response: AssignmentStudentDetailsModel?
    )
}
