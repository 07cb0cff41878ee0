/*
 * Contract for a session screen that shows pages of notifications or an error state.
 */
package app.di.notificationpanel

import app.ui.base.SessionView
import co.valmera.app.data.model.notifications.NotificationResponse

interface NotificationView : SessionView {

    fun showNotifications(
        clear: Boolean,
        data: NotificationResponse
    )

    fun showError()
}
