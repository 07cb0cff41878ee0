/*
 * Declares the callbacks a tabs screen receives from its presenter: the loaded tab order, and
 * notice that a save succeeded.
 */
package tutor.batch.settings.tabs.injection

import app.ui.base.SessionView
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

interface BatchTabsView : SessionView {

    fun showTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings)

    fun onSaveSuccess()
}
