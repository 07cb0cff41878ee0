/*
 * Contract for a presenter that loads the notification recipient list.
 */
package app.di.createnotifications.recipients

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface RecipientsMvpPresenter<V : SessionView> : PresenterView<V> {
    fun fetchRecipients()
}
