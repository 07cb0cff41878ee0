/*
 * Wraps one read-only NotificationResponse, which is null by default.
 */
package co.valmera.app.data.model.notifications

class NotificationResponseModel(
    val notificationResponse: NotificationResponse? = null
)
