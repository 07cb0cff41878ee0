/*
 * Presenter contract for deleting a single notification by id.
 */
package app.di.notificationdetail

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface DeleteContract<V : SessionView> : PresenterView<V> {
    fun deleteNotification(notificationId: String?)
}
