/*
 * Declares the two calls a tabs presenter offers its view: loading a batch's tab order and saving
 * an edited one as JSON.
 */
package tutor.batch.settings.tabs.injection

import app.ui.base.PresenterView
import app.ui.base.SessionView
import com.google.gson.JsonObject

interface BatchTabsPresenterContract<V : SessionView> : PresenterView<V> {

    fun loadTabsOrder(batchCode: String)

    fun saveTabsOrder(jsonTabsObject: JsonObject, batchCode: String)

}
