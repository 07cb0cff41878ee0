package co.valmera.app.data.model.homework

open class AssignmentDetailModel {
    var data: String? = null
}
