/*
 * Adds no members; binds PresenterView to views of type BatchListView.
 */
package app.batch.list

import app.ui.base.PresenterView

interface MvpBatchListPresenter<V : BatchListView> : PresenterView<V> {
}
