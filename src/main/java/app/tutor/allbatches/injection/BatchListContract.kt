/*
 * Presenter contract for the batch list, adding nothing to PresenterView.
 */
package app.tutor.allbatches.injection

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface BatchListContract<V : SessionView>:PresenterView<V> {
}
