package co.valmera.app.data.model.studentlist

import co.valmera.app.data.model.base.StudentBaseModel

/** The students a test was given to. */
class StudentsArrayModel(
    var students: ArrayList<StudentBaseModel>? = null
)
