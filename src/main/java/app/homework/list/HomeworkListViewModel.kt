/*
 * Loads the homework of one batch page by page and publishes loading, success and error states
 * through homeworkLiveData. fetchHomeworks picks one of two request paths by user role, runs the
 * request on the io scheduler and handles the result on the ui scheduler. The success handlers use
 * the page size to update offset and hasMore. Only reset rewinds offset, so it must run before
 * reloading from the first page.
 */
package app.homework.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.homework.HomeworkList
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class HomeworkListViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
)  : ViewModel(), BaseView by base {

    companion object {
        private const val GET_HOMEWORKS_API = "GET_HOMEWORKS_API"
        private const val HOMEWORK_DATA_ERROR = "HOMEWORK_DATA_ERROR"
    }

    private val mutableHomeworkLiveData = MutableLiveData<Resource<HomeworkList>>()
    val homeworkLiveData: LiveData<Resource<HomeworkList>>
        get() = mutableHomeworkLiveData

    private var offset: Int = 0
    private var pageLimit: Int = 10
    var hasMore: Boolean = true
        private set
    /**
     * Without JvmName, the setter of a property named isLoading would compile to setLoading; this
     * keeps the name setIsLoading for Java callers. The flag stays true from the start of
     * fetchHomeworks until either result handler runs.
     */
    @set:JvmName("setIsLoading")
    var isLoading: Boolean = false
    var searchQuery: String? = null
    var filterText: String? = null
    var batchId: Int = 0
    var coownerSettings: BatchCoownerSettings? = null

    /**
     * Rewinds paging to a first page of 10 but leaves searchQuery, filterText, batchId and
     * coownerSettings as they are.
     */
    fun reset() {
        offset = 0
        pageLimit = 10
        hasMore = true
        isLoading = false
    }

    fun fetchHomeworks() {
        // Loading is posted before the request starts, so observers see the fetch in flight before
        // any result arrives.
        mutableHomeworkLiveData.value = Resource.loading()
        isLoading = true
        // Both branches send the stored auth token with the same batchId, pageLimit, offset and
        // searchQuery. Only the endpoint, the extra argument and the result handlers differ.
        if (isTutorUser()) {
            compositeDisposable.add(
                dataManager.getHomeworks(
                    dataManager.getAuthToken(),
                    batchId,
                    pageLimit,
                    offset,
                    searchQuery
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { onHomeworkListSuccess(it) },
                        { onHomeworkListError(it) }
                    )
            )
        } else {
            // Offline, the request goes through getStudentHomeworks with an extra argument that
            // depends on isStudentUser; both paths share pageLimit and offset.
            val maxCon = if (isStudentUser()) dataManager.getMaxConnections() else dataManager.getSortOrder()
            compositeDisposable.add(
                dataManager.getStudentHomeworks(
                    dataManager.getAuthToken(),
                    batchId,
                    pageLimit,
                    offset,
                    searchQuery,
                    maxCon
                ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { onHomeworkListFallbackSuccess(it) },
                        { onHomeworkListFallbackError(it) }
                    )
            )
        }
    }

    /**
     * True when userId equals the tutor id held by dataManager; no role check is made.
     */
    fun isCurrentUserId(userId: Int): Boolean {
        return userId == dataManager.getTutorId()
    }

    private fun onHomeworkListSuccess(homeworkModel: HomeworkListModel) {
        isLoading = false
        // A missing data object and a missing homework list both produce HOMEWORK_DATA_ERROR, and
        // in both cases the paging state is left unchanged.
        homeworkModel.data?.let { data ->
            data.homework?.let {
                // Example with pageLimit 10 from offset 0: a page of 10 keeps hasMore true and
                // moves offset to 10. A later page of 4 clears hasMore and leaves offset at 10. An
                // empty list also clears hasMore.
                if (it.size < pageLimit)
                    hasMore = false
                else {
                    hasMore = true
                    offset += pageLimit
                }
                mutableHomeworkLiveData.value = Resource.success(homeworkModel.data)
            } ?: kotlin.run {
                mutableHomeworkLiveData.value = Resource.error(Error(HOMEWORK_DATA_ERROR))
            }
        } ?: kotlin.run {
            mutableHomeworkLiveData.value = Resource.error(Error(HOMEWORK_DATA_ERROR))
        }
    }

    private fun onHomeworkListError(throwable: Throwable) {
        isLoading = false
        // Any throwable that is not a RetrofitException becomes null here, so both RetrofitError
        // and handleError receive null for it.
        val retrofitError = throwable as? RetrofitException
        mutableHomeworkLiveData.value = Resource.error(RetrofitError(retrofitError))
        handleError(retrofitError, null, GET_HOMEWORKS_API)
    }

    /**
     * Applies the same paging and error rules as onHomeworkListSuccess to results of the
     * getStudentHomeworks request.
     */
    private fun onHomeworkListFallbackSuccess(homeworkModel: HomeworkListModel) {
        isLoading = false
        homeworkModel.data?.let { data ->
            data.homework?.let {
                if (it.size < pageLimit)
                    hasMore = false
                else {
                    hasMore = true
                    offset += pageLimit
                }
                mutableHomeworkLiveData.value = Resource.success(homeworkModel.data)
            } ?: kotlin.run {
                mutableHomeworkLiveData.value = Resource.error(Error(HOMEWORK_DATA_ERROR))
            }
        } ?: kotlin.run {
            mutableHomeworkLiveData.value = Resource.error(Error(HOMEWORK_DATA_ERROR))
        }
    }

    /**
     * Mirrors onHomeworkListError for the getStudentHomeworks request and reports under the same
     * GET_HOMEWORKS_API key.
     */
    private fun onHomeworkListFallbackError(throwable: Throwable) {
        isLoading = false
        val retrofitError = throwable as? RetrofitException
        mutableHomeworkLiveData.value = Resource.error(RetrofitError(retrofitError))
        handleError(retrofitError, null, GET_HOMEWORKS_API)
    }

    /**
     * Both error handlers pass GET_HOMEWORKS_API to handleError. When handleSuccess later arrives
     * with that key, the fetch reruns with the current batchId, offset, limit and query. Other
     * keys are ignored.
     */
    override fun handleSuccess(bundle: Bundle?, key: String?) {
        when (key) {
            GET_HOMEWORKS_API -> fetchHomeworks()
        }
    }
}
