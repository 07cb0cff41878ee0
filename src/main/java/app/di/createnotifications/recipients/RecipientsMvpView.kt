/*
 * View callback that receives the recipients loaded by RecipientsPresenter as one model.
 */
package app.di.createnotifications.recipients

import app.ui.base.SessionView
import co.valmera.app.data.model.notifications.NotificationRecipientsModel

interface RecipientsMvpView : SessionView {
    fun showRecipients(notificationRecipientsModel: NotificationRecipientsModel)
}
