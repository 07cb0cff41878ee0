/*
 * Loads course updates one page at a time and enrolls the user in a course through the API
 * delegate, reporting each outcome to the UI as a Resource on one of two LiveData streams. Each
 * request first posts a loading value, runs on the io scheduler and delivers its result on the ui
 * scheduler, then posts success or error. Failures are also passed to the delegated handleError.
 * The paging fields offset, hasMore and loading are shared between loadCourseUpdates and its
 * success callback, so calling it again after a full page fetches the next page. Every
 * subscription is held in the composite disposable, which is disposed when the ViewModel is
 * cleared.
 */
package app.course.updates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OnlineCoursesViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val base: SessionViewModel
) : ViewModel(), BaseView by base {

    companion object {
        /**
         * Tag given to handleError for failures of both the update load and the enroll action.
         */
        internal const val API_GET_ONLINE_COURSES = "API_GET_ONLINE_COURSES"
    }

    private val courseUpdates = MutableLiveData<Resource<GetCourseUpdatesModel.CourseUpdateBaseModel>>()
    private val actionResult = MutableLiveData<Resource<Boolean>>()

    val courseUpdatesLiveData: LiveData<Resource<GetCourseUpdatesModel.CourseUpdateBaseModel>>
        get() = courseUpdates

    val actionLiveData: LiveData<Resource<Boolean>>
        get() = actionResult

    /**
     * Offset of the next page to request; it starts at 0 and moves forward by pageSize only after
     * a full page arrives.
     */
    private var offset = 0

    private val pageSize = 20

    override fun onCleared() {
        // Disposing cancels requests still in flight, so their callbacks cannot post to LiveData
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * True only when the last page held at least pageSize items; it stays false until the first
     * page arrives.
     */
    var hasMore: Boolean = false
        private set

    /**
     * Set while a page request is in flight and cleared when it succeeds or fails.
     */
    var loading: Boolean = false
        private set


    /**
     * The response body is not inspected: any successful reply posts success(true), and any
     * failure posts error(null).
     */
    fun enrollCourse(courseId: Int) {
        actionResult.postValue(Resource.loading())
        compositeDisposable.add(
                dataManager.acceptCourseUpdates(dataManager.getAuthToken(), courseId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onActionSuccess(it) }, { onActionError(it) }))
    }

    private fun onActionError(e: Throwable) {
        actionResult.postValue(Resource.error(null))
        // A throwable that is not a RetrofitException reaches handleError as null.
        handleError(e as? RetrofitException, null, API_GET_ONLINE_COURSES)
    }

    private fun onActionSuccess(response: BaseResponseModel) {
        actionResult.postValue(Resource.success(true))
    }

    /**
     * Requests pageSize items starting at the current offset; which page is fetched depends on how
     * many full pages came before.
     */
    fun loadCourseUpdates(courseId: Int) {
        courseUpdates.postValue(Resource.loading())
        loading = true
        compositeDisposable.add(
                dataManager.getCourseUpdates(dataManager.getAuthToken(), courseId, pageSize, offset)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onCourseUpdatesSuccess(it) }, { onCourseUpdatesError(it) }))
    }

    private fun onCourseUpdatesError(e: Throwable) {
        loading = false
        courseUpdates.postValue(Resource.error(null))
        handleError(e as? RetrofitException, null, API_GET_ONLINE_COURSES)
    }

    private fun onCourseUpdatesSuccess(response: GetCourseUpdatesModel) {
        // A full page means more updates may follow; the paging state is kept when no list came back.
        response.courseUpdateBaseModel?.contentUpdates?.let {
            // Example: 20 items at offset 0 move offset to 20 and set hasMore true, while 7 items
            // set hasMore false and leave offset at 0. A last page of exactly 20 items still sets
            // hasMore, so one more request returns fewer items.
            hasMore = if (it.size < pageSize) {
                false
            } else {
                offset += pageSize
                true
            }
        }
        loading = false
        // A missing base model is posted as an error and passed to handleError with no exception.
        if (response.courseUpdateBaseModel != null) {
            courseUpdates.postValue(Resource.success(response.courseUpdateBaseModel))
        } else {
            courseUpdates.postValue(Resource.error(null))
            handleError(null, null, API_GET_ONLINE_COURSES)
        }
    }
}
