/*
 * Holds a nullable notification list, an unreadCount that defaults to 0 and a nullable
 * scheduledCount.
 */
package co.valmera.app.data.model.notifications

class NotificationResponse(
    var notificationResponseList: ArrayList<NotificationData>? = null,
    var unreadCount: Int = 0,
    var scheduledCount: Int? = null
)
