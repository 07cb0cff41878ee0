package co.valmera.app.data.model.base

open class StudentBaseModel {
    var attachments: ArrayList<Any>? = null
    var itemName: String? = null
    var name: String? = null
    var studentId: Int? = null
}
