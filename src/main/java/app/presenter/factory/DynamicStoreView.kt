/*
 * View contract that receives the fetched store tabs, which may be null.
 */
package app.presenter.factory

import app.ui.base.SessionView
import co.valmera.app.data.model.dynamicStore.DynamicStoreTabsModel

interface DynamicStoreView : SessionView {
    fun showTabs(tabs: ArrayList<DynamicStoreTabsModel>?)
}
