package co.valmera.app.data.model.homework

open class AssignmentStudentModel {
    var data: String? = null
}
