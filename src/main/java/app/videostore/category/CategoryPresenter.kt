/*
 * Presenter contract that requests categories for an integer category id.
 */
package app.videostore.category

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface CategoryPresenter<V : SessionView> : PresenterView<V> {
    fun fetchCategory(catId: Int)
}
