package co.valmera.app.data.model.jwplayer

open class SubscriberData {
    var activityType: String? = null
    var contentId: Int? = null
    var contentType: String? = null
    var courseId: Int? = null
    var duration: String? = null
    var isReviewer: Boolean? = null
    var isSeekOnly: Boolean? = null
    var lastSeek: String? = null
    var sourceType: String? = null
}
