/*
 * Declares the callbacks a student list screen receives: a page of students and the active student
 * count.
 */
package app.createtest.assigntest

import app.ui.base.SessionView
import co.valmera.app.data.model.base.StudentBaseModel

interface StudentListView : SessionView {
    fun showStudents(isRefresh: Boolean, studentList: List<StudentBaseModel?>?)
    fun showActiveStudentCount(activeStudentCount: Int)
}
