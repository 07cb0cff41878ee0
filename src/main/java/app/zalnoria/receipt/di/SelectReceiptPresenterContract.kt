package app.zalnoria.receipt.di

import app.ui.base.PresenterView

/**
 * Presenter contract of the recipient picker; callers check isLoading and hasMore before asking
 * for the next page.
 */
interface SelectReceiptPresenterContract<V : RecommendReceiptPresenter> : PresenterView<V> {
    fun fetchUsers(clear: Boolean, courseId: Int, search: String?)
    fun isLoading(): Boolean
    fun hasMore(): Boolean
}
