/*
 * Presenter contract for the store screen that adds a tab fetch by query.
 */
package app.presenter.factory

import app.ui.base.PresenterView

interface DynamicStoreMvpPresenter<V : DynamicStoreView?> : PresenterView<V> {
    fun fetchTabs(query: String)
}
