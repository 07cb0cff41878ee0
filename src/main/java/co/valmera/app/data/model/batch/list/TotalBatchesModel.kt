package co.valmera.app.data.model.batch.list

open class TotalBatchesModel {
    var totalBatches: Int? = null
    var transactionList: ArrayList<Any>? = null
}
