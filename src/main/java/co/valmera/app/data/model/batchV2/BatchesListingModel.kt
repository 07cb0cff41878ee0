package co.valmera.app.data.model.batchV2

open class BatchesListingModel {
    var totalBatches: Int? = null
    open class BatchNew

    open class TotalBatchesNew
}
