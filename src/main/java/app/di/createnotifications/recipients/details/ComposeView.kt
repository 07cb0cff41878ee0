/*
 * View side of the compose screen: receives recipient lists with their type, and a template form
 * that may be null.
 */
package app.di.createnotifications.recipients.details

import app.ui.base.SessionView
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.notifications.NotificationRecipientsModel

interface ComposeView : SessionView {
    fun showRecipients(body: NotificationRecipientsModel, type: String)
    fun showEditTemplate(template: TemplateForm?)
}
