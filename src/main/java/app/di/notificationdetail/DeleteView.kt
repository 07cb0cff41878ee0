/*
 * Callbacks for delete outcomes: item not found, or deletion succeeded.
 */
package app.di.notificationdetail

import app.ui.base.SessionView

interface DeleteView : SessionView {
    fun showNotFoundError()
    fun onNotificationDeleted()
}
