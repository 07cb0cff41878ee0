/*
 * Runs the course list screen's network calls: paged course fetches, course filters for a
 * category, and a category lookup from a list of tags, each result handed to the attached view.
 * Course paging state lives in offset, hasMore and loading, and a search reset returns offset to
 * zero before the request is built. Failures other than a 406 code save the call's arguments in a
 * Bundle under a tag and pass it to handleError; for filters and categories only retryable ones
 * do. handleSuccess reads that Bundle back by the same tag to repeat the call. Every reply is
 * dropped if the view has detached.
 */
package app.videostore.filter

import android.os.Bundle
import android.text.TextUtils

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import app.network.api.ApiDelegate
import app.util.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class CourseListPresenterImpl<V : CourseListView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseListPresenter<V> {

    /**
     * Set when a course request starts and cleared on either reply; setLoading can also change it
     * from outside.
     */
    private var loading = false
    /**
     * Index of the first course to ask for next; grows by pageSize after each full page.
     */
    private var offset = 0
    private var pageSize = 20
    /**
     * Becomes false once a page returns fewer than pageSize courses; resetPaging sets it back to
     * true.
     */
    private var hasMore = true

    /**
     * Repeats a call saved by an error path below, with each tag reading the same Bundle keys that
     * path wrote. A null bundle runs nothing.
     */
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        bundle?.let {
            when(tag) {
                TAG_API_FETCH_FILTER -> {
                    val categoryId = it.getInt(PARAM_TAG_CAT_ID)
                    fetchFilters(categoryId)
                }

                TAG_API_FET_CAT -> {
                    val tags = it.getStringArrayList(PARAM_TAG_CAT_LIST) as ArrayList<String>
                    fetchCategories(tags)
                }


                TAG_API_FETCH_COURSES ->{
                    val clearForSearch = it.getBoolean(PARAM_TO_CLEAR)
                    val query =it.getString(PARAM_SEARCH_QUERY)
                    // The maps were stored as Serializable, so they come back through
                    // getSerializable and a cast, and a missing key yields null.
                    val map = it.getSerializable(PARAM_QUERY_MAP) as HashMap<String, String>?
                    val filterMap = it.getSerializable(PARAM_FILTER_QUERY_MAP) as HashMap<String, String>?
                    val sortQueryMap = it.getSerializable(PARAM_SORT_QUERY_MAP) as HashMap<String, String>?
                    fetchCourses(clearForSearch, query, map, filterMap, sortQueryMap)
                }

                TAG_API_FETCH_SORTING ->{

                }
            }
        }
    }

    override fun fetchCourses(clearForSearch: Boolean,
                              query: String?,
                              queryMap: HashMap<String, String>?,
                              filterQueryMap: HashMap<String, String>?,
                              sortQueryMap: HashMap<String, String>?) {
        if (!isViewAttached){
            return
        }
        getView().showPlaceholder()
        // Stays true until the reply, success or failure, clears it.
        loading = true

        // Reset before the request is built, so a new search asks for offset 0.
        if (clearForSearch)
            resetPaging()

        val params = HashMap<String, String>()
        val filterParams = HashMap<String, String>()

        // filterParams starts as a copy of queryMap, then any key also in filterQueryMap is moved
        // out of it and sent in params instead. For example, queryMap {a=1, b=2} with
        // filterQueryMap {b=3} sends filterParams {a=1} and params {b=3}.
        queryMap?.let {
            for ((key, value) in it) {
                filterParams[key] = value
            }
        }

        filterQueryMap?.let {
            for ((key, value) in it) {
                queryMap?.let {
                    if (filterParams.containsKey(key)) {
                        filterParams.remove(key)
                    }
                }
                params[key] = value
            }
        }

        compositeDisposable.add(getDataManager().getCourses(
                getDataManager().getAuthToken(),
                offset,
                pageSize,
                if (!TextUtils.isEmpty(query)) {
                    if (query.equals("null", ignoreCase = true)) {
                        null
                    } else {
                        query!!
                    }
                } else {
                    null
                },
                filterParams,
                params
        ).observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    if (!isViewAttached){
                        return@subscribe
                    }
                    getView().showLoader()
                    loading = false

                    val courseList = it.courseList.courses

                    // With a page size of 20, a reply of 20 courses moves offset from 0 to 20 and
                    // keeps hasMore true. A reply of 7 sets hasMore false and leaves offset alone.
                    // A null course list changes neither.
                    courseList?.let {
                        if (it.size < pageSize) hasMore = false
                        else {
                            hasMore = true
                            offset += pageSize
                        }
                    }

                    getView().showCourses(clearForSearch, it)
                }, {
                    if (!isViewAttached)
                        return@subscribe

                    getView().showLoader()
                    loading = false
                    // err is null for any error that is not a RetrofitException. Unlike the filter
                    // and category calls, that null still goes to handleError here.
                    val err = it as? RetrofitException
                    // A 406 reply ends the call with no saved arguments and no error handling.
                    if (err?.getCode() == 406) {
                        return@subscribe
                    } else {
                        // All five arguments are saved so handleSuccess can repeat the same
                        // request. Because clearForSearch is kept, repeating a search resets
                        // paging again.
                        val bundle = Bundle()
                        bundle.putBoolean(PARAM_TO_CLEAR ,clearForSearch)
                        bundle.putString(PARAM_SEARCH_QUERY ,query)
                        bundle.putSerializable(PARAM_QUERY_MAP ,queryMap)
                        bundle.putSerializable(PARAM_FILTER_QUERY_MAP ,filterQueryMap)
                        bundle.putSerializable(PARAM_SORT_QUERY_MAP ,sortQueryMap)

                        handleError(err, bundle, TAG_API_FETCH_COURSES)
                    }
                })
        )
    }

    /**
     * Fetches sort and filter options for category catId using the fixed storeSortAndFilter key
     * and hands them to the view.
     */
    override fun fetchFilters(catId: Int) {
        if (!isViewAttached){
            return
        }
        getView().showPlaceholder()
        compositeDisposable.add(getDataManager().getCourseFilters(
                getDataManager().getAuthToken(),
                KEY_SORT_AND_FILTER,
                catId
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached){
                        return@subscribe
                    }
                    getView().showFilters(it)
                    getView().showLoader()
                }, {
                    if (!isViewAttached)
                        return@subscribe

                    getView().showLoader()
                    var err = it as? RetrofitException
                    if (err?.getCode() == 406) {
                        return@subscribe
                    } else {
                        // Only retryable RetrofitExceptions are passed on, with catId saved for a
                        // repeat; other errors stop after showLoader.
                        if (err != null && err.isRetryable()) {
                            val bundle = Bundle()
                            bundle.putInt(PARAM_TAG_CAT_ID , catId)
                            handleError(err, bundle, TAG_API_FETCH_FILTER)
                        }
                    }
                })
        )
    }

    /**
     * Sends the tags as one bracketed, comma-separated string and passes the returned categories,
     * possibly null, to the view. An empty list sends no request.
     */
    override fun fetchCategories(categories : ArrayList<String>) {
        if (!isViewAttached){
            return
        }

        var joinTags: String? = null
        if (categories.isNotEmpty())
            // ArrayList.toString gives [5, 7], and dropping spaces makes it [5,7]. Spaces inside
            // tag values are removed too, and any curly braces in them become square brackets.
            joinTags = categories.toString()
                    .replace(" ", "", false)
                    .replace("{", "[", false)
                    .replace("}", "]", false)

        if (joinTags.isNullOrEmpty())
            return

        compositeDisposable.add(getDataManager().getCategoryLevel1(getDataManager().getAuthToken(), joinTags!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached){
                        return@subscribe
                    }
                    getView().showCategories(it?.data?.categories)
                    getView().showLoader()
                }, {
                    if(!isViewAttached) return@subscribe

                    getView().showLoader()

                    var err = it as? RetrofitException
                    if (err?.getCode() == 406) {
                        return@subscribe
                    } else {
                        if (err != null && err.isRetryable()) {
                            val bundle = Bundle()
                            // The original tag list is saved so handleSuccess can send it again.
                            bundle.putStringArrayList(PARAM_TAG_CAT_LIST , categories)
                            handleError(err, bundle, TAG_API_FET_CAT)
                        }
                    }
                }))
    }

    override fun getLoading(): Boolean {
       return loading
    }

    override fun getHasMore(): Boolean {
       return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Returns paging to the first page; fetchCourses calls it when clearForSearch is true.
     */
    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    /**
     * The TAG values link each error path to its handleSuccess branch, and the PARAM values are
     * the Bundle keys that both sides share.
     */
    companion object {
        private const val TAG_API_FETCH_FILTER = "API_FETCH_FILTER"
        private const val TAG_API_FET_CAT = "API_FET_CAT"
        private const val TAG_API_FETCH_COURSES = "API_FETCH_COURSES"
        private const val TAG_API_FETCH_SORTING = "API_FETCH_SORTING"

        private const val PARAM_TAG_CAT_ID = "PARAM_TAG_CAT_ID"
        private const val PARAM_TAG_CAT_LIST = "PARAM_TAG_CAT_LIST"
        private const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        private const val PARAM_SEARCH_QUERY = "PARAM_SEARCH_QUERY"
        private const val PARAM_QUERY_MAP = "PARAM_QUERY_MAP"
        private const val PARAM_FILTER_QUERY_MAP = "PARAM_FILTER_QUERY_MAP"
        private const val PARAM_SORT_QUERY_MAP = "PARAM_SORT_QUERY_MAP"

        private const val KEY_SORT_AND_FILTER = "storeSortAndFilter"
    }
}
