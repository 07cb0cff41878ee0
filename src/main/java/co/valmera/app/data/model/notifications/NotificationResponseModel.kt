package co.valmera.app.data.model.notifications

class NotificationResponseModel(
    var notificationResponse: NotificationResponse? = null
)
