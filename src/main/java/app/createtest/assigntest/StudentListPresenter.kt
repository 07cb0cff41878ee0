/*
 * Loads a batch's current students page by page for a StudentListView over Rx, with the request on
 * the io scheduler and the results on the ui scheduler. loadStudents sends the current offset and
 * page size. onStudentsLoaded or onLoadError then clears the loading flag and, if the view is
 * still attached, updates it. The offset, hasMoreData and loading fields are shared state that
 * canLoadMore and isLoading expose, so callers can check them before asking for the next page. A
 * refresh resets the offset to zero before the request is built.
 */
package app.createtest.assigntest

import app.network.api.ApiDelegate
import app.inject.payactivity.isNotEmpty
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.data.model.studentlist.StudentListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import javax.inject.Inject

class StudentListPresenter<V : StudentListView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentListContract<V> {

    private var currentOffset = 0
    private var loading = false
    /**
     * Starts false, so canLoadMore reports nothing to load until resetPaging runs or a full page
     * arrives.
     */
    private var hasMoreData = false
    private var pageSize = 20

    override fun canLoadMore() = hasMoreData

    override fun isLoading() = loading

    fun resetPaging() {
        currentOffset = 0
        hasMoreData = true
    }

    private fun onStudentsLoaded(
        searchText: String?,
        isRefresh: Boolean,
        t: StudentListModel
    ) {
        loading = false
        if (!isViewAttached()) return
        getView().showLoader()
        // The active count is shown only with the first page of a list that has no search filter.
        if (currentOffset == 0 && searchText.isNullOrEmpty()) {
            getView().showActiveStudentCount(t.studentsList.activeStudentsCount)
        }
        getView().showStudents(isRefresh, t.studentsList.students)
        val studentsCount: Int = t.studentsList.students.size
        // A short page ends paging. With pageSize 20, a page of 20 rows moves the offset from 0 to
        // 20, while a page of 7 rows leaves the offset as it is and clears hasMoreData.
        if (studentsCount < pageSize) {
            hasMoreData = false
        } else {
            hasMoreData = true
            currentOffset += pageSize
        }
    }

    private fun onLoadError(t: Throwable) {
        loading = false
        if (!isViewAttached()) return
        getView().showLoader()
        handleError(t as? RetrofitException, null, API_GET_ONLINE_COURSES)
    }

    override fun loadStudents(batchCode: String?, isRefresh: Boolean, searchText: String?) {
        if (!isViewAttached()) return
        if (isRefresh) resetPaging()
        getView().showPlaceholder()
        loading = true
        getCompositeDisposable().add(
            dataManager.getBatchStudents(
                dataManager.getAuthToken(),
                batchCode,
                AppHelper.TriState.YES.value,
                AppHelper.RequestStatus.CURRENT.value,
                pageSize,
                currentOffset,
                if (searchText.isNotEmpty()) searchText else null
            ).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    { t: StudentListModel -> onStudentsLoaded(searchText, isRefresh, t) },
                    { t: Throwable -> onLoadError(t) }
                )
        )
    }

    companion object {
        const val API_GET_ONLINE_COURSES = "API_GET_ONLINE_COURSES"
    }

}
