package co.valmera.app.data.model.base

open class BatchBaseModel {
    var batchCode: String? = null
    var batchId: Int? = null
    var categoryName: String? = null
    var courseName: String? = null
    var createdDate: String? = null
    var isSelected: Boolean? = null
    var name: String? = null
    var ownerId: Int? = null
    var subjectName: String? = null
    var subjects: ArrayList<Any>? = null
}
