package co.valmera.app.data.model.batchV2

open class ArchiveBatchesResponse {
    var data: String? = null
    open class ArchiveData
}
