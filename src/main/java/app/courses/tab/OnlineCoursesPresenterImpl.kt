/*
 * Loads online courses in pages of 20 from the API delegate and hands each page to the attached
 * OnlineCoursesView. getOnlineCourses builds the request from the query, banner redirect and
 * filter sets, using the current offset. onCoursesLoaded then advances the offset and decides
 * whether more pages remain. A failure with HTTP 406 shows the server's message; any other failure
 * goes to handleError under a tag, and handleSuccess with that tag reloads from the first page
 * with the last query.
 */
package app.courses.tab

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import javax.inject.Inject

class OnlineCoursesPresenterImpl<V : OnlineCoursesView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), OnlineCoursesPresenter<V> {

    companion object {
        /**
         * Tag passed to handleError and matched in handleSuccess to repeat the course request.
         */
        const val API_GET_ONLINE_COURSES = "API_GET_ONLINE_COURSES"
    }

    private var isLoading: Boolean = false
    private var lastQuery: String? = null
    /**
     * Offset of the next page to request; it grows by pageSize after each full page and returns to
     * 0 on refresh.
     */
    private var offset: Int = 0
    private var pageSize: Int = 20
    private var hasMore: Boolean = true

    override fun isLoading(): Boolean = isLoading
    override fun hasMore(): Boolean = hasMore

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun getOnlineCourses(isRefresh: Boolean, query: String?, forBannerRedirect: String?, bannerCategoryId: Int?, filters: HashSet<Int>, categories: HashSet<Int>) {
        this.lastQuery = query
        view.showPlaceholder()
        setLoading9(true)
        // Paging is reset before the request is built, so a refresh reads offset 0 and fetches the
        // first page.
        if (isRefresh) {
            resetPaging()
        }
        // Sets are sent as bracketed lists without spaces, so {3, 7} becomes "[3,7]", for example;
        // an empty set sends null.
        val coursesFilter = if (filters.size == 0) null else filters.toString().replace(" ", "")
        val coursesSubjects = if (categories.size == 0) null else categories.toString().replace(" ", "")
        // When a banner redirect is given, the category, filters and subjects are all sent as
        // null, so the redirect goes out without them.
        compositeDisposable.add(
            dataManager.getCoursesFiltered(dataManager.authToken, query, forBannerRedirect, if (forBannerRedirect == null) bannerCategoryId else null, if (forBannerRedirect == null) coursesFilter else null,
                if (forBannerRedirect == null) coursesSubjects else null, pageSize, offset).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe({ courseListModel -> onCoursesLoaded(isRefresh, courseListModel) }, { throwable -> onCoursesError(throwable) })
        )
    }

    override fun setLoading9(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    /**
     * Reloads from the first page with the last query; the banner, filter and category arguments
     * fall back to their defaults.
     */
    override fun handleSuccess(context: Bundle?, tag: String?) {
        if (tag == API_GET_ONLINE_COURSES) {
            this.getOnlineCourses(true, this.lastQuery)
        }
    }

    private fun onCoursesLoaded(isRefresh: Boolean, courseListModel: CourseListModel) {
        // Results that arrive after the view detaches are dropped.
        if (!isViewAttached) return
        // A short page ends paging. With pageSize 20, a page of 20 courses moves the offset from 0
        // to 20, while a page of 12, or a null list, sets hasMore to false and leaves the offset
        // unchanged.
        if ((courseListModel.courseList.courses?.size ?: 0) < pageSize) {
            setHasMore(false)
        } else {
            setHasMore(true)
            offset += pageSize
        }
        view.showLoader()
        view.showCourses(isRefresh, courseListModel.courseList)
    }

    private fun onCoursesError(throwable: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        val retrofitException = if (throwable is RetrofitException) {
            throwable
        } else {
            null
        }
        // Only HTTP 406 shows the server's error text directly; any other failure, including a
        // non-Retrofit error passed as null, goes to handleError with the tag.
        if (retrofitException != null && retrofitException.code == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
            view.showErrorMessage4((throwable as RetrofitException).errorMessage)
        } else {
            handleError(retrofitException, null, API_GET_ONLINE_COURSES)
        }
    }
}
