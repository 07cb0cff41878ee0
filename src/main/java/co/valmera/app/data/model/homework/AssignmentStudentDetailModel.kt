package co.valmera.app.data.model.homework

open class AssignmentStudentDetailModel {
    var data: String? = null
}
