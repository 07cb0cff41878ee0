/*
 * Loads the students a course can be recommended to, one page at a time, and hands each page to
 * the attached view. Calling fetchUsers with clear starts again from offset 0 and drops the
 * previous request. Each answer moves offset forward and decides whether another page exists.
 * Callers read loading and more through isLoading and hasMore before they ask for the next page.
 */
package app.zalnoria.receipt.di

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUserResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Pages the students a course can be recommended to (v2/course/recommend/users), 20 at a time.
 */
class SelectReceiptPresenterImpl<V : RecommendReceiptPresenter> @Inject constructor(dataManager: ApiDelegate,
                                                                                    schedulerProvider: SchedulerProvider,
                                                                                    compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), SelectReceiptPresenterContract<V> {

    private var offset = 0
    private var loading = false
    private var more = true
    private var usersDisposable: Disposable? = null

    override fun isLoading() = loading

    override fun hasMore() = more

    override fun fetchUsers(clear: Boolean, courseId: Int, search: String?) {
        if (clear) {
            // Removing the earlier subscription also disposes it, so a late page from an old
            // search is not appended after the list has been reset.
            usersDisposable?.let { compositeDisposable.remove(it) }
            offset = 0
            more = true
        }
        loading = true
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getRecommendUsers(dataManager.authToken, PAGE_SIZE, offset, courseId, search, emptyMap())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onUsersSuccess(clear, it) }, { onUsersError(it) }).also { usersDisposable = it })
    }

    private fun onUsersSuccess(clear: Boolean, response: RecommendUserResponseModel) {
        loading = false
        // loading is cleared before this check, so a view that has detached cannot leave it stuck
        // at true.
        if (!isViewAttached()) return
        view.showLoader()
        val users = response.data ?: ArrayList()
        // A full page suggests more remain: 20 users sets more to true and 7 sets it to false. A
        // null or empty data list counts as 0 and ends paging.
        more = users.size >= PAGE_SIZE
        offset += users.size
        view.showUsers(clear, users)
    }

    private fun onUsersError(throwable: Throwable) {
        loading = false
        if (!isViewAttached()) return
        view.showLoader()
        view.showErrorMessage((throwable as? RetrofitException)?.getErrorMessage() ?: "Some error occurred")
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
