package co.valmera.app.data.model.homework

open class HomeworkListModel {
    var data: String? = null
}
