/*
 * Loads a batch's tests page by page, groups them under date-type headers and publishes the
 * results through three LiveData streams; it also fetches the appear link for a single test.
 * getBatchTestsData resets the default pagination and rebuilds the whole list. loadNextTestSet
 * appends the next page to either the default or the search pagination state, choosing by whether
 * a search string is passed. onTestSearchQueryChanged debounces search queries, and a cancellation
 * lambda drops stale responses. Failures go to handleError with a bundle and a tag, and
 * handleSuccess uses that bundle to repeat the matching request.
 */
package app.test.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.tests.BatchTestModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * BaseView members that are not overridden here are forwarded to baseDelegate.
 */
class BatchDetailsTestsViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseDelegate: SessionViewModel
) : ViewModel(), BaseView by baseDelegate {

    init {
        baseDelegate.setListener(this)
    }

    /**
     * Each stream is exposed read-only through the getters at the end of the class; success,
     * loading and error states are wrapped in Resource.
     */
    private val testDataLiveData = MutableLiveData<Resource<BatchTestDataFetched>>()
    private val nextTestSetLiveData = MutableLiveData<Resource<PaginationResponseData>>()
    private val testLinkLiveData = MutableLiveData<Resource<TestLinkFetched>>()

    /**
     * searchJob is the pending debounced search. While searchActive is true, responses for the
     * running search are discarded by its cancellation lambda.
     */
    private var searchJob: Job? = null
    private var searchActive = false

    /**
     * Both instances are created on first access by the provider objects below. The search
     * instance starts with hasMore = true, so its first loadNextTestSet call issues a request
     * instead of returning early.
     */
    val paginationParams: TestListPaginationParams by lazy(DefaultPaginationParamsProvider)
    private val searchPaginationParams: TestListPaginationParams by lazy(SearchPaginationParamsProvider)

    fun requestBatchTests(
        batchCode: String,
        searchString: String? = null,
        offset: Int = 0,
        limit: Int = 20,
        callback: (BatchTestModel, String) -> Unit,
        errorCallback: (Throwable, String) -> Unit
    ) {
        // Tutor users send no sort order.
        val sortOrder = if (isTutorUser()) null else dataManager.sortOrder
        compositeDisposable.add(
            dataManager
                .getBatchTests(
                    dataManager.authToken,
                    batchCode,
                    sortOrder,
                    searchString,
                    limit,
                    offset
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ callback.invoke(it, batchCode) }, { errorCallback.invoke(it, batchCode) })
        )
    }

    /**
     * For example, typing "a" and then "ab" within 500 ms cancels the first job, so only the "ab"
     * search runs. A blank query waits and then does nothing.
     */
    fun onTestSearchQueryChanged(batchCode: String, rawQuery: String) {
        searchJob?.cancel()
        // Cleared so that the new search's cancellation lambda does not report it as cancelled
        // straight away.
        searchActive = false
        searchJob = viewModelScope.launch(Dispatchers.Main) {
            delay(500)
            if (isActive && rawQuery.isNotBlank()) {
                // hasMore must be true here, or loadNextTestSet would return the cached list
                // without a request.
                resetParams(searchPaginationParams, hasMore = true)
                // The lambda is read when the response arrives, not when the request starts. A
                // later query change replaces the job, and clearing the query (beginSearch) sets
                // searchActive, so results from an older request are not delivered.
                val thisJob = coroutineContext[Job]
                loadNextTestSet(batchCode, rawQuery) { searchActive || searchJob !== thisJob }
            }
        }
    }

    /**
     * For example, with no current item and date types [A, A, B], this yields [Header A, A1, A2,
     * Header B, B1]. If currentItem holds type A and the first new test is also A, no leading
     * header is added, so no header is repeated across a page boundary.
     */
    fun buildListItems(currentItem: TestListItem? = null, newDataSet: List<TestBaseModel>): List<TestListItem> {
        if (newDataSet.isEmpty()) {
            return emptyList()
        }
        val listItems = mutableListOf<TestListItem>()

        val firstTest = newDataSet.first()
        // A non-null currentItem must be a TestListContentModel, or the cast fails. A list built
        // here always ends with a content item, so currentList.lastOrNull() meets this rule.
        if (currentItem === null || (currentItem as TestListContentModel).data.testDateType != firstTest.testDateType) {
            listItems.add(TestListHeaderModel(firstTest.testDateType))
        }

        var previousDateType = firstTest.testDateType
        // The first test matches previousDateType, so it is added as content without a second
        // header.
        newDataSet.forEach {
            if (previousDateType == it.testDateType) {
                listItems += TestListContentModel(it)
            } else {
                listItems += TestListHeaderModel(it.testDateType)
                listItems += TestListContentModel(it)
                previousDateType = it.testDateType
            }
        }

        return listItems
    }

    // A full page means more tests may follow
    fun updatePagination(paginationParams: TestListPaginationParams, testList: List<*>) {
        // The threshold matches the default limit of 20. For example, a page of 20 gives hasMore =
        // true and adds 20 to the offset, while a page of 7 gives hasMore = false.
        paginationParams.hasMore = testList.isNotEmpty() && testList.size >= 20
        paginationParams.offset += testList.size
    }

    /**
     * Emits loading, then either success carrying the link and the test, or an error.
     */
    fun requestTestLink(test: TestBaseModel) {
        testLinkLiveData.value = Resource.loading()

        compositeDisposable.add(
            dataManager.getTestAppearLink(dataManager.authToken, test.batchTestId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onTestLinkFetched(test, it) },onTestLinkError(test))
        )
    }

    fun isOwnUserId(userId: Int) = userId == dataManager.userId

    /**
     * Returns a copy, so callers cannot change the stored data set.
     */
    fun getCurrentItems(): List<TestListItem> = ArrayList(paginationParams.dataSet)

    /**
     * hasMore stays false until the first page arrives, so a loadNextTestSet call made meanwhile
     * returns the current list without a second request.
     */
    fun getBatchTestsData(batchCode: String) {
        testDataLiveData.value = Resource.loading()
        paginationParams.hasMore = false
        paginationParams.offset = 0
        requestBatchTests(
            batchCode,
            offset = paginationParams.offset,
            callback = { batchTestModel, code -> onBatchTestsFetched(batchTestModel, code) },
            errorCallback = { error, code -> onBatchTestsFetchError(error, code) }
        )
    }

    /**
     * Repeats a request from the extras saved by the error handlers, and the tag selects which
     * one. A null bundle or a missing key does nothing.
     */
    override fun handleSuccess(params: Bundle?, modeTag: String?) {
        when (modeTag) {
            TAG_BATCH_TESTS_API -> {
                if (params !== null) {
                    params.getString(PARAM_BATCH_CODE)?.let { getBatchTestsData(it) }
                }
            }
            TAG_TEST_LINK_API -> {
                if (params !== null) {
                    params.getParcelable<TestBaseModel>(PARAM_BATCH_TEST)?.let { requestTestLink(it) }
                }
            }
        }
    }

    private fun onTestLinkFetched(test: TestBaseModel, testLink: TestLinkModel) {
        testLinkLiveData.value = Resource.success(TestLinkFetched(testLink.testLink, test))
    }

    /**
     * Returns the error consumer for the Rx subscription. It captures the test so that a later
     * handleSuccess can request the link again.
     */
    private fun onTestLinkError(test: TestBaseModel) = { throwable: Throwable ->
        val extras = Bundle().apply { putParcelable(PARAM_BATCH_TEST, test) }
        handleError(throwable as? RetrofitException, extras, TAG_TEST_LINK_API)
        testLinkLiveData.value = Resource.error(null)
    }

    /**
     * Rebuilds the list from scratch. A response with no batchTests is handled as an error with a
     * null throwable.
     */
    private fun onBatchTestsFetched(batchTestResponse: BatchTestModel, batchCode: String) {
        val batchInfo = batchTestResponse.batchTests
        if (batchInfo != null) {
            // No need to check the last index as here we are rebuilding the entire list. We are just making sure
            // there's no header missing for the new data set
            val testList = buildListItems(newDataSet = batchInfo.tests)
            testDataLiveData.value = Resource.success(
                BatchTestDataFetched(
                    testList.toList(),
                    batchInfo.studentCount,
                    batchInfo.scoreboardSummary,
                    batchInfo.canWinCard
                )
            )
            // Pagination is updated after the LiveData is emitted, and the stored data set is
            // replaced rather than appended to.
            updatePagination(paginationParams, batchInfo.tests)
            paginationParams.dataSet.clear()
            paginationParams.dataSet.addAll(testList)
        } else {
            onBatchTestsFetchError(null, batchCode)
        }
    }

    /**
     * The batch code is saved in the extras so that handleSuccess can repeat the first-page
     * request.
     */
    private fun onBatchTestsFetchError(error: Throwable?, batchCode: String) {
        val extras = Bundle().apply { putString(PARAM_BATCH_CODE, batchCode) }
        handleError(error as? RetrofitException, extras, TAG_BATCH_TESTS_API)
        testDataLiveData.value = Resource.error(null)
    }

    /**
     * currentList is a snapshot taken when the request starts, and the response is appended to
     * that snapshot. When hasMore is false, success is emitted with the flag false and the list
     * unchanged.
     */
    fun loadNextTestSet(
        batchCode: String,
        searchString: String? = null,
        isTaskCancelled: (() -> Boolean)?
    ) {
        val pagination = if (searchString === null) paginationParams else searchPaginationParams
        val currentList = mutableListOf<TestListItem>().apply { addAll(pagination.dataSet) }
        if (!pagination.hasMore) {
            nextTestSetLiveData.value = Resource.success(PaginationResponseData(searchString, false, currentList))
            return
        }
        nextTestSetLiveData.value = Resource.loading()
        requestBatchTests(
            batchCode,
            searchString,
            pagination.offset,
            callback = { testList, batchCode ->
                onNextTestSetFetched(
                    isTaskCancelled,
                    currentList,
                    searchString,
                    pagination,
                    testList,
                    batchCode
                )
            },
            errorCallback = { error, _ -> onNextTestSetFetchError(isTaskCancelled, error) }
        )
    }

    /**
     * Setting searchActive makes the cancellation lambda of any running search report cancelled,
     * so its response is dropped.
     */
    fun beginSearch() {
        searchActive = true
        resetParams(searchPaginationParams, hasMore = true)
    }

    private fun onNextTestSetFetched(
        isTaskCancelled: (() -> Boolean)?,
        currentList: MutableList<TestListItem>,
        searchString: String?,
        paginationParams: TestListPaginationParams,
        batchDetailResponse: BatchTestModel,
        batchCode: String
    ) {
        // Checked first, so a stale response changes neither the LiveData nor the pagination.
        if (isTaskCancelled?.invoke() == true) {
            return
        }
        val batchDetailsInfo = batchDetailResponse.batchTests
        // A missing test list is handled as a failed page.
        if (batchDetailsInfo?.tests == null) {
            onNextTestSetFetchError(isTaskCancelled, null, batchCode)
            return
        }

        val newDataSet = batchDetailsInfo.tests
        // The last existing item is passed so that a date-type header is not repeated where the
        // new page continues the same group.
        currentList.addAll(buildListItems(currentList.lastOrNull(), newDataSet))
        nextTestSetLiveData.value = Resource.success(PaginationResponseData(searchString, true, currentList.toList()))
        updatePagination(paginationParams, newDataSet)
        paginationParams.dataSet.clear()
        paginationParams.dataSet.addAll(currentList)
    }

    private fun onNextTestSetFetchError(
        isTaskCancelled: (() -> Boolean)?,
        error: Throwable?,
        batchCode: String? = null
    ) {
        if (isTaskCancelled?.invoke() == true) {
            return
        }
        // No bundle or tag is passed, so handleSuccess has no branch that repeats this request.
        handleError(error as? RetrofitException, null, null)
        nextTestSetLiveData.value = Resource.error(null)
    }

    /**
     * The cast only narrows the type to read-only LiveData.
     */
    fun getTestDataLiveData() = testDataLiveData as LiveData<Resource<BatchTestDataFetched>>

    fun getNextTestSetLiveData() = nextTestSetLiveData as LiveData<Resource<PaginationResponseData>>

    fun getTestLinkLiveData() = testLinkLiveData as LiveData<Resource<TestLinkFetched>>

    /**
     * Used as lazy initializer functions for the pagination properties.
     */
    private object DefaultPaginationParamsProvider : () -> TestListPaginationParams {

        override fun invoke() = TestListPaginationParams()
    }

    private object SearchPaginationParamsProvider : () -> TestListPaginationParams {

        override fun invoke() = TestListPaginationParams(hasMore = true)
    }

    /**
     * These keys and tags link the error handlers' extras to the branches of handleSuccess.
     */
    companion object {
        const val PARAM_BATCH_CODE = "param_batch_code"
        const val PARAM_BATCH_TEST = "PARAM_BATCH_TEST"
        const val TAG_BATCH_TESTS_API = "Batch_Tests_API"
        const val TAG_TEST_LINK_API = "TEST_LINK_API"
    }
}
