/*
 * Loads paged leaderboards, either for a course or for a test's batches, fetching on the io
 * scheduler and updating the attached LeaderboardView on the ui scheduler. Both loaders share
 * offset, pageSize, hasMore and loading, and courseMode records which one ran last so that paging
 * continues with the same one. On any failure other than a 406, the call's arguments are stored in
 * a Bundle under a tag, and handleSuccess uses that tag to call the same loader again.
 */
package app.leaderboard.ui

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.AppUtils
import app.util.SchedulerProvider
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LeaderboardPresenterImpl<V : LeaderboardView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), LeaderboardPresenter<V> {

    companion object {
        /**
         * Tags that name which loader a retry Bundle belongs to; handleSuccess matches on them.
         */
        private const val API_GET_LEADERBOARD = "API_GET_LEADERBOARD"
        private const val SUBJECTIVE_TEST_LEADERBOARD = "SUBJECTIVE_TEST_LEADERBOARD"
        private const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        private const val PARAM_TEST_ID = "PARAM_TEST_ID"
        /**
         * Bundle keys for retry arguments; these four are readable outside the class.
         */
        const val PARAM_BATCH_TEST_ID = "PARAM_BATCH_TEST_ID"
        const val PARAM_BATCH_ID_ARRAY = "PARAM_BATCH_ID_ARRAY"
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_CONTENT_ID = "PARAM_CONTENT_ID"
    }

    /**
     * Counts the items already fetched; it grows by pageSize only when a full page arrives, and
     * resetOffset sets it back to 0.
     */
    private var offset = 0
    /**
     * Sent as the limit of both calls; loadBatchLeaderboard can replace it, and the course loader
     * then uses the new value too.
     */
    private var pageSize = 20
    private var hasMore = true
    /**
     * Set to true when either load starts; in this class only setLoading sets it to false.
     */
    private var loading = false
    // Which loader ran last, so the screen pages the same leaderboard on.
    private var courseMode = false

    private var sharingText: String? = null

    /**
     * Switches to course mode and loads the next page, or loads the first page after resetting
     * paging when toClear is true.
     */
    override fun loadCourseLeaderboard(toClear: Boolean, courseId: Int, contentId: Int) {
        mvpView.showPlaceholder()
        courseMode = true
        loading = true
        if (toClear) {
            resetOffset()
        }

        compositeDisposable.add(
            dataManager.getCourseLeaderboard(
                dataManager.getAuthToken(),
                contentId,
                pageSize,
                offset,
                courseId
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    // A response that arrives after the view has detached is dropped and leaves
                    // the paging state untouched.
                    if (isViewAttached) {
                        val size = it.stats?.leaderboardList?.size ?: 0
                        // With pageSize 20 and offset 0, a page of 20 keeps hasMore true and moves
                        // offset to 20; a following page of 7 sets hasMore false and leaves offset
                        // at 20.
                        if (size < pageSize) {
                            hasMore = false
                        } else {
                            hasMore = true
                            offset += pageSize
                        }
                        // showLoader runs on both success and failure, undoing the showPlaceholder
                        // call made at the start.
                        mvpView.showLoader()
                        it.stats?.leaderboardList?.let { leaderboardList ->
                            mvpView.showLeaderboard(
                                toClear,
                                leaderboardList
                            )
                        }
                    }
                }, {
                    if (isViewAttached) {
                        mvpView.showLoader()
                        val errorEvent = it as? RetrofitException
                        // A 406 is not passed to handleError; nothing more happens for it.
                        if (errorEvent != null && errorEvent.code == 406) {
                        } else {
                            // Saves the arguments so handleSuccess can call this loader again
                            // under SUBJECTIVE_TEST_LEADERBOARD.
                            val bundle = Bundle()
                            bundle.putBoolean(PARAM_TO_CLEAR, toClear)
                            bundle.putInt(PARAM_COURSE_ID, courseId)
                            bundle.putInt(PARAM_CONTENT_ID, contentId)
                            handleError(errorEvent, bundle, SUBJECTIVE_TEST_LEADERBOARD)
                        }
                    }
                })
        )
    }


    override fun getSharingText(): String? {
        return this.sharingText
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun hasMorePages(): Boolean {
        return hasMore
    }

    /**
     * Both checks are false after a short page, and each is true only for the mode that loaded
     * last.
     */
    override fun canLoadMoreBatches(): Boolean = !courseMode && hasMore

    override fun canLoadMoreCourses(): Boolean = courseMode && hasMore

    fun setHasMorePages(value: Boolean) {
        this.hasMore = value
    }

    override fun setLoading(value: Boolean) {
        this.loading = value
    }

    /**
     * Starts paging again from the first page; pageSize is left unchanged.
     */
    fun resetOffset() {
        this.offset = 0
        hasMore = true
    }

    /**
     * Loads one page of a test's leaderboard, filtered by batch, and also updates the batch list
     * and the sharing text.
     */
    override fun loadBatchLeaderboard(
        toClear: Boolean,
        testId: Int,
        batchTestId: Int,
        batchIds: HashSet<Int>,
        limit: Int
    ) {
        mvpView.showPlaceholder()
        courseMode = false
        loading = true
        // -1 keeps the current page size
        if (limit != -1) {
            pageSize = limit
        }
        if (toClear) {
            resetOffset()
        }

        // A batchTestId of -1 is sent as null, and the batch ids are joined through
        // AppUtils.joinIds.
        compositeDisposable.add(
            dataManager.getLeaderboardBatchTests(
                dataManager.getAuthToken(),
                testId, pageSize,
                offset,
                if (batchTestId == -1) null else batchTestId.toString(),
                AppUtils.joinIds(batchIds)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    if (isViewAttached) {
                        // A null or empty list counts as size 0, so it ends paging instead of
                        // failing, as in the course call.
                        if ((if (it.stats?.leaderboardList != null && it.stats?.leaderboardList!!.size > 0) it.stats?.leaderboardList!!.size else 0) < pageSize) {
                            hasMore = false
                        } else {
                            hasMore = true
                            offset += pageSize
                        }
                        mvpView.showLoader()
                        // Replaced on every successful batch load, so it becomes null when stats
                        // or the sharing data are missing.
                        sharingText = it.stats?.sharingDialogData?.i()
                        // The sharing option is shown on every successful batch load, even when
                        // sharingText is null.
                        mvpView.showSharingOption(true)
                        it.stats?.batches?.let { batches ->
                            mvpView.showBatches(batches)
                        }

                        it.stats?.leaderboardList?.let { leaderboardList ->
                            mvpView.showLeaderboard(
                                toClear,
                                leaderboardList
                            )
                        }

                    }
                }, {
                    if (isViewAttached) {
                        mvpView.showLoader()
                        val errorEvent = it as? RetrofitException
                        if (errorEvent == null || errorEvent.code != 406) {
                            // Unlike the course loader, this also shows the error message before
                            // building the retry Bundle.
                            mvpView.showErrorMessage()
                            val bundle = Bundle()
                            bundle.putBoolean(PARAM_TO_CLEAR, toClear)
                            bundle.putInt(PARAM_TEST_ID, testId)
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId)
                            // The HashSet is stored as a Serializable and cast back to
                            // HashSet<Int> in handleSuccess.
                            bundle.putSerializable(PARAM_BATCH_ID_ARRAY, batchIds)
                            handleError(errorEvent, bundle, API_GET_LEADERBOARD)
                        }
                    }
                })
        )
    }


    /**
     * Rebuilds a loader's arguments from a retry Bundle and calls that loader again; a null bundle
     * or an unknown tag does nothing.
     */
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        if (tag == API_GET_LEADERBOARD) {
            if (bundle != null) {
                val toClear = bundle.getBoolean(PARAM_TO_CLEAR)
                val testId = bundle.getInt(PARAM_TEST_ID)
                val batchTestId = bundle.getInt(PARAM_BATCH_TEST_ID)
                val batchIds: HashSet<Int> =
                    bundle.getSerializable(PARAM_BATCH_ID_ARRAY) as HashSet<Int>

                // Passes the current pageSize as the limit, so the retry keeps the page size that
                // was in use.
                loadBatchLeaderboard(toClear, testId, batchTestId, batchIds, pageSize)
            }
        } else if (tag == SUBJECTIVE_TEST_LEADERBOARD) {
            if (bundle != null) {
                val toClear = bundle.getBoolean(PARAM_TO_CLEAR)
                val courseId = bundle.getInt(PARAM_COURSE_ID)
                val contentId = bundle.getInt(PARAM_CONTENT_ID)

                loadCourseLeaderboard(toClear, courseId, contentId)
            }
        }
    }

}
