package co.valmera.app.data.model.grow.videos

open class MyVideoTemplateModel {
    var categoryType: String? = null
    var shareText: String? = null
    var thumbnailUrl: String? = null
    var videoId: Int? = null
    var videoTitle: String? = null
    var videoUrl: String? = null
}
