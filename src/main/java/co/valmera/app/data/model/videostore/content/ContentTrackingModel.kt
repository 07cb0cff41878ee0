/*
 * Holds a content item's tracking values. isSamplingEnabled, samplingDuration and sourceType are
 * strings here, while ContentBaseModel keeps them as Integer and long, so copying between the two
 * needs conversion.
 */
package co.valmera.app.data.model.videostore.content

class ContentTrackingModel(
    var contentId: Int? = null,
    var sourceId: Int? = null,
    var contentType: Int? = null,
    var name: String? = null,
    var host: Int? = null,
    var lastSeek: Long? = null,
    var videoMaxCount: Int? = null,
    var videoMaxDuration: Long? = null,
    var videoCountAvailable: Int? = null,
    var videoDurationAvailable: Long? = null,
    var isSamplingEnabled: String? = null,
    var samplingDuration: String? = null,
    var sourceType: String? = null
)
