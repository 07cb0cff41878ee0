package co.valmera.app.data.model.batch.list

open class BatchListModel {
    var data: String? = null
}
