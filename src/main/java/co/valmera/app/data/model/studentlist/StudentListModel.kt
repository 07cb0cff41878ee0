/*
 * Nests a student list together with an active-student count, defaulting to an empty list and
 * zero. The count is a separate field and is not derived from the list.
 */
package co.valmera.app.data.model.studentlist

import co.valmera.app.data.model.base.StudentBaseModel

class StudentListModel(
    var studentsList: StudentListModel.StudentList = StudentListModel.StudentList()
) {
    class StudentList(
        var students: ArrayList<StudentBaseModel> = ArrayList(),
        var activeStudentsCount: Int = 0
    )
}
