package co.valmera.app.data.model.batch.list

open class GetBatchesModel {
    var batchesModel: String? = null
    open class BatchesModel
}
