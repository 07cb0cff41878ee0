/*
 * Presenter contract whose one action takes a batch code string, for any SessionView.
 */
package app.ui.videostore.batchsettings

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface BatchCodePresenter<V : SessionView> : PresenterView<V> {
    fun fetchBatchCode(batchCode: String)
}
