/*
 * Holds a nullable list of StudentBaseModel results as studentsList.
 */
package co.valmera.app.data.model.parent.searchstudent

import co.valmera.app.data.model.base.StudentBaseModel

class SearchStudentModel(
    var studentsList: ArrayList<StudentBaseModel>? = null
)
