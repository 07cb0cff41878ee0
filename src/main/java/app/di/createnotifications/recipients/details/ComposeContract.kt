/*
 * Presenter contract for a compose screen: load recipients by type, or load a template for
 * editing.
 */
package app.di.createnotifications.recipients.details

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface ComposeContract<V : SessionView> : PresenterView<V> {
    fun loadRecipientDetails(type: String)
    fun loadEditTemplate(templateId: String, courseId: String?, batchId: String?)
}
