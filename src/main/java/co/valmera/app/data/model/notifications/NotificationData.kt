package co.valmera.app.data.model.notifications

class NotificationData(
    var _id: String? = null,
    var type: String? = null,
    var message: String? = null,
    var notificationDate: String? = null,
    var imageUrl: String? = null,
    var iconUrl: String? = null,
    var ctaText: String? = null,
    var isRead: Int? = null,
    var deeplink: String? = null
)
