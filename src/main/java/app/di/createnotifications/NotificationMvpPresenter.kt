/*
 * The calls the notification screen makes: counting an SMS message's length, creating or editing a
 * notification from a JSON string, and checking whether a chosen date has passed.
 */
package app.di.createnotifications

import app.ui.base.PresenterView
import app.ui.base.SessionView
import java.util.Calendar

interface NotificationMvpPresenter<V : SessionView> : PresenterView<V> {
    fun fetchSmsCount(message: String?, type: String)

    fun createNotification(notificationData: String?)

    fun isDateInPast(dateTimeCalendar: Calendar): Boolean

    fun editNotification(notificationData: String?, notificationId: String?)

}
