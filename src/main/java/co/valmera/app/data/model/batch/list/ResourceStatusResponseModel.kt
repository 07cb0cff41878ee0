package co.valmera.app.data.model.batch.list

open class ResourceStatusResponseModel {
    var youtubeKey: String? = null
}
