/*
 * Contract the notification fragment calls to page through notifications, mark them read, and
 * query loading state and the current user.
 */
package app.di.notificationpanel

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface NotificationPresenter<V : SessionView> : PresenterView<V> {
    fun loadNotifications(refresh: Boolean, notificationType: String?)
    fun setRefreshing(refresh: Boolean)
    fun markAsRead(notificationId: String?)
    fun markAllAsRead()
    fun getUserId(): Int
    fun isLoading(): Boolean
    val hasMoreItems : Boolean
   }
