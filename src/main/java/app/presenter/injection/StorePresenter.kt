/*
 * Declares the store presenter contract, adding a tab fetch to PresenterView.
 */
package app.presenter.injection

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface StorePresenter<V : SessionView> : PresenterView<V> {

    fun fetchTabs()

}
