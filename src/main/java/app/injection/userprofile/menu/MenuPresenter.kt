/*
 * Loads the profile assignments tab and its filter options. Each of the four loaders stops unless
 * the view is attached and both arguments are non-null, stores the first argument in userId, and
 * runs the request on io with results on ui, adding it to the shared CompositeDisposable. Batch
 * and course results go straight to the view; assignment results, plain or filtered, go through
 * onAssignments, and every failure through onError.
 */
package app.injection.userprofile.menu

import app.network.api.ApiDelegate
import app.util.AppUtils
import app.util.SchedulerProvider
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The assignments tab of a profile: the user's batches and courses (for the filter sheet) and
 * assignments, all of them or filtered by batches, courses, dates and types. Every call takes the
 * user id and the tab category; results come back on the ui scheduler.
 */
class MenuPresenter<V : BatchProgressView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentBatchPresenterContract<V> {

    /**
     * Stays -1 until a loader runs; isSelf compares it with the signed-in user's id.
     */
    private var userId: Int = -1

    override val isSelf: Boolean
        get() = userId == dataManager.getUserId()

    override val isParent: Boolean
        get() = isParentLogin()

    override fun fetchBatches(page: Int?, limit: Int?) {
        if (!isViewAttached || page == null || limit == null) return
        // The first argument is both kept as userId and sent as the request's first parameter.
        userId = page
        compositeDisposable.add(
            dataManager.getBatchProgressTab(dataManager.getAuthToken(), page, limit)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Checked again because the view can detach while the request runs.
                    if (isViewAttached) view.showBatches(it.data.responseData)
                }, { onError(it) })
        )
    }

    override fun fetchCourses(page: Int?, limit: Int?) {
        if (!isViewAttached || page == null || limit == null) return
        userId = page
        compositeDisposable.add(
            dataManager.getCoursesTab(dataManager.getAuthToken(), page, limit)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Missing data or courses give the view an empty list instead of nothing.
                    if (isViewAttached) view.showCourses(it.data?.responseData?.courses ?: ArrayList())
                }, { onError(it) })
        )
    }

    override fun fetchAssignments(page: Int?, limit: Int?) {
        if (!isViewAttached || page == null || limit == null) return
        userId = page
        // Only the assignment loaders show the placeholder, which onAssignments or onError then
        // follow with showLoader.
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.getAssignmentTab(dataManager.getAuthToken(), page, limit)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onAssignments(it) }, { onError(it) })
        )
    }

    override fun applyFilter(
        firstPage: Int?,
        limit: Int?,
        batchIds: HashSet<Int>,
        courseIds: HashSet<Int>,
        startDate: String?,
        endDate: String?,
        statuses: HashSet<Int>
    ) {
        if (!isViewAttached || firstPage == null || limit == null) return
        userId = firstPage
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.getPerformanceTabs(
                dataManager.getAuthToken(), firstPage, limit, AppUtils.joinIds(batchIds),
                AppUtils.joinIds(courseIds), startDate, endDate, AppUtils.joinIds(statuses)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onAssignments(it) }, { onError(it) })
        )
    }

    private fun onAssignments(response: TabListResponseDataModel<AssignmentModel>) {
        if (!isViewAttached) return
        view.showLoader()
        // An empty result, for example a filter matching nothing, shows showEmptyState3 rather
        // than an empty list.
        if (response.data.responseData.isEmpty()) view.showEmptyState3()
        else view.showAssignments(response.data.responseData)
    }

    private fun onError(error: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        // Every loader reports under the same tag with a null bundle, so no call arguments are
        // saved with the error.
        handleError(error as? RetrofitException, null, API_ASSIGNMENTS_TAB)
    }

    companion object {
        private const val API_ASSIGNMENTS_TAB = "Profile_Assignments_Tab_API"
    }
}
