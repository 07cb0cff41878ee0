/*
 * Defines the callbacks the store presenter uses to show tabs or a no-connection message.
 */
package app.presenter.injection

import app.ui.base.SessionView

import co.valmera.app.data.model.videostore.storetabs.TabModel

import java.util.ArrayList

interface StoreView : SessionView {

    fun showTabs(item: ArrayList<TabModel>?)
    fun showNoConnection(message: String)

}
