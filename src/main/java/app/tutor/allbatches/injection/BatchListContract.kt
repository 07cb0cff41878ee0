package app.tutor.allbatches.injection

import app.ui.base.PresenterView

/**
 * View contract for the batch list; it declares nothing beyond PresenterView.
 */
interface BatchListContract<V>:PresenterView<V> {
}
