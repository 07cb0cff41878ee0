/*
 * Loads a user's profile performance data and hands each result to the attached PerformanceView.
 * Each load checks that the view is attached and its ids are non-null, runs the request on the io
 * scheduler, observes it on the ui scheduler and keeps the subscription in the shared
 * CompositeDisposable. On success the view gets showLoader and then the result. On a reported
 * error, the call's arguments go into a Bundle, which is passed with an action id to handleError.
 * handleSuccess maps each action id back to its load and rebuilds the arguments from the Bundle.
 */
package app.injection.userprofile.support

import android.os.Bundle

import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

import app.network.api.ApiDelegate
import app.util.AppUtils
import app.util.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Injected with the data source, the schedulers and the disposable container, all passed on to
 * BasePresenter.
 */
class PerformancePresenterImpl<V : PerformanceView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    PerformancePresenter<V> {

    /**
     * Bundle keys for a call's arguments, and action ids that tie each handleError call to its
     * branch in handleSuccess.
     */
    companion object {
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val EXTRA_TAB_CATEGORY_ID = "EXTRA_TAB_CATEGORY_ID"
        private const val EXTRA_SUB_TAB_CATEGORY_ID = "EXTRA_SUB_TAB_CATEGORY_ID"
        private const val EXTRA_BATCHES_ID = "EXTRA_BATCHES_ID"
        private const val EXTRA_COURSES_ID = "EXTRA_COURSES_ID"
        private const val EXTRA_STARTTIME_ID = "EXTRA_STARTTIME_ID"
        private const val EXTRA_ENDTIME_ID = "EXTRA_ENDTIME_ID"
        private const val EXTRA_TESTTYPE_ID = "EXTRA_TESTTYPE_ID"
        private const val API_FETCH_PERFORMANCE_BATCHES_DATA = "API_FETCH_PERFORMANCE_BATCHES_DATA"
        private const val API_FETCH_PERFORMANCE_TABS = "API_FETCH_PERFORMANCE_TABS"
        private const val API_FETCH_PERFORMANCE_COURSE_DATA = "API_FETCH_PERFORMANCE_COURSE_DATA"
        private const val FETCH_PERFORMANCE_FILTER_BATCH_DETAIL = "FETCH_PERFORMANCE_FILTER_BATCH_DETAIL"
    }

    override fun loadBatchProgress(userId: Int?, tabCategoryId: Int?) {
        // The view is checked here and again in each callback, since it can detach while the
        // request is running.
        if (!isViewAttached) return
        if (userId == null || tabCategoryId == null) return

        // The placeholder appears only once both ids are known, just before the request starts.
        mvpView.showPlaceholder()

        compositeDisposable.add(
            dataManager.getBatchProgressTab(dataManager.getAuthToken(), userId, tabCategoryId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    mvpView.showBatchProgress(it.data.responseData)
                }, {
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    val bundle = Bundle().apply {
                        putInt(EXTRA_USER_ID, userId)
                        putInt(EXTRA_TAB_CATEGORY_ID, tabCategoryId)
                    }
                    // A throwable that is not a RetrofitException becomes null through the safe
                    // cast and is still passed on with the bundle and action id.
                    handleError(it as? RetrofitException, bundle, API_FETCH_PERFORMANCE_BATCHES_DATA)
                })
        )
    }

    override fun loadPerformanceTabs(userId: Int?, tabCategoryId: Int?, subTabCategoryId: Int?) {
        if (!isViewAttached) return
        if (userId == null || tabCategoryId == null || subTabCategoryId == null) return
        // Unlike loadBatchProgress, no placeholder is shown before this request.
        compositeDisposable.add(
            dataManager.getPerformanceData(
                dataManager.getAuthToken(),
                userId,
                tabCategoryId,
                subTabCategoryId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    // An empty performanceData list shows the empty state instead of the result.
                    if (it.data.performanceData.isNotEmpty())
                        mvpView.showPerformance(it)
                    else
                        mvpView.showEmptyState7()
                }, {
                    if (!isViewAttached) return@subscribe
                    // After showLoader, a throwable that is not a RetrofitException ends here and
                    // nothing is reported.
                    mvpView.showLoader()

                    // A 406 response is not reported
                    if (it is RetrofitException && it.code != 406) {
                        val bundle = Bundle().apply {
                            putInt(EXTRA_USER_ID, userId)
                            putInt(EXTRA_TAB_CATEGORY_ID, tabCategoryId)
                            putInt(EXTRA_SUB_TAB_CATEGORY_ID, subTabCategoryId)
                        }
                        handleError(it, bundle, API_FETCH_PERFORMANCE_TABS)
                    }
                })
        )
    }

    override fun loadCourses(userId: Int?, tabCategoryId: Int?) {
        if (!isViewAttached) return
        // Here the placeholder is shown before the id check, so it appears even when no request
        // follows.
        mvpView.showPlaceholder()
        if (userId == null || tabCategoryId == null) return
        compositeDisposable.add(
            dataManager.getCoursesTab(dataManager.getAuthToken(), userId, tabCategoryId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    // If data, responseData or courses is null, the view gets only showLoader.
                    it.data?.responseData?.courses?.let { courses ->
                        mvpView.showCourses(courses)
                    }
                }, {
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    val bundle = Bundle().apply {
                        putInt(EXTRA_USER_ID, userId)
                        putInt(EXTRA_TAB_CATEGORY_ID, tabCategoryId)
                    }
                    handleError(it as? RetrofitException, bundle, API_FETCH_PERFORMANCE_COURSE_DATA)
                })
        )
    }

    override fun loadFilteredPerformance(
        userId: Int?,
        tabCategoryId: Int?,
        subTabCategoryId: Int?,
        batchIds: HashSet<Int>?,
        courses: HashSet<Int>?,
        startTime: String?,
        endTime: String?,
        testTypes: HashSet<Int>?
    ) {
        if (!isViewAttached) return
        if (userId == null || tabCategoryId == null || subTabCategoryId == null) return
        // Each id set goes through AppUtils.joinIds before the request; the start and end times
        // are sent as given.
        compositeDisposable.add(
            dataManager.getProfilePerformance(
                dataManager.getAuthToken(),
                userId,
                tabCategoryId,
                subTabCategoryId,
                AppUtils.joinIds(batchIds),
                AppUtils.joinIds(courses),
                startTime,
                endTime,
                AppUtils.joinIds(testTypes)
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    // Shown even when the result has no performance data, unlike
                    // loadPerformanceTabs.
                    mvpView.showPerformance(it)
                }, {
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    // A 406 response is not reported
                    if (it is RetrofitException && it.code != 406) {
                        // The sets are stored as Serializable HashSets and read back with the same
                        // keys in handleSuccess; null sets and times are stored as null.
                        val bundle = Bundle().apply {
                            putInt(EXTRA_USER_ID, userId)
                            putInt(EXTRA_TAB_CATEGORY_ID, tabCategoryId)
                            putInt(EXTRA_SUB_TAB_CATEGORY_ID, subTabCategoryId)
                            putSerializable(EXTRA_BATCHES_ID, batchIds)
                            putSerializable(EXTRA_COURSES_ID, courses)
                            putString(EXTRA_STARTTIME_ID, startTime)
                            putString(EXTRA_ENDTIME_ID, endTime)
                            putSerializable(EXTRA_TESTTYPE_ID, testTypes)
                        }
                        handleError(
                            it,
                            bundle,
                            FETCH_PERFORMANCE_FILTER_BATCH_DETAIL
                        )
                    }
                })
        )
    }

    /**
     * Turns each batch, in order, into a bottom-sheet item holding its name, a null second value
     * and its batchId. It has no attached check of its own, so the view must already be attached.
     */
    override fun mapBatches(batches: List<BatchProgressModel>) {
        val batchesM = batches.map {
            MyBottomSheetDTO(it.name, null, it.batchId)
        }
        mvpView.showBatches(batchesM)
    }

    /**
     * Runs the base handling first; a null action id, or one not listed below, does nothing more.
     */
    override fun handleSuccess(bundle: Bundle?, actionId: String?) {
        super.handleSuccess(bundle, actionId)
        actionId ?: return
        when (actionId) {
            API_FETCH_PERFORMANCE_BATCHES_DATA -> {
                // With a null bundle the ids are null and the reload returns at its null check.
                // getInt gives 0 for a missing key, so a bundle without that key reloads with id
                // 0.
                val userID = bundle?.getInt(EXTRA_USER_ID)
                val tabCategoryId = bundle?.getInt(EXTRA_TAB_CATEGORY_ID)
                // Calls loadBatchProgress again, so its attached check and id checks run once
                // more.
                loadBatchProgress(userId = userID, tabCategoryId = tabCategoryId)
            }
            API_FETCH_PERFORMANCE_TABS -> {
                val userID = bundle?.getInt(EXTRA_USER_ID)
                val tabCategoryId = bundle?.getInt(EXTRA_TAB_CATEGORY_ID)
                val subTabCategoryId = bundle?.getInt(EXTRA_SUB_TAB_CATEGORY_ID)
                loadPerformanceTabs(
                    userId = userID,
                    tabCategoryId = tabCategoryId,
                    subTabCategoryId = subTabCategoryId
                )
            }
            API_FETCH_PERFORMANCE_COURSE_DATA -> {
                val userID = bundle?.getInt(EXTRA_USER_ID)
                val tabCategoryId = bundle?.getInt(EXTRA_TAB_CATEGORY_ID)
                loadCourses(userId = userID, tabCategoryId = tabCategoryId)
            }
            // Rebuilds all eight arguments from the bundle written in loadFilteredPerformance's
            // error path.
            FETCH_PERFORMANCE_FILTER_BATCH_DETAIL -> {
                val userID = bundle?.getInt(EXTRA_USER_ID)
                val tabCategoryId = bundle?.getInt(EXTRA_TAB_CATEGORY_ID)
                val subTabCategoryId = bundle?.getInt(EXTRA_SUB_TAB_CATEGORY_ID)
                // A missing entry reads as null and is passed on as null.
                val batchIds = bundle?.getSerializable(EXTRA_BATCHES_ID) as HashSet<Int>?
                val courses = bundle?.getSerializable(EXTRA_COURSES_ID) as HashSet<Int>?
                val startTime = bundle?.getString(EXTRA_STARTTIME_ID)
                val endTime = bundle?.getString(EXTRA_ENDTIME_ID)
                val testTypes = bundle?.getSerializable(EXTRA_TESTTYPE_ID) as HashSet<Int>?
                loadFilteredPerformance(
                    userID,
                    tabCategoryId,
                    subTabCategoryId,
                    batchIds,
                    courses,
                    startTime,
                    endTime,
                    testTypes
                )
            }
        }
    }
}
