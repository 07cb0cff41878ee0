package co.valmera.app.data.model.batch.list

open class BatchBaseListModel {
    var data: String? = null
}
