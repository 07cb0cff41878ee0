/*
 * Loads paged lists of chat users and filter options from the API and sends participant changes
 * for a conversation, passing each result to the attached ChatUsersView. Paging state lives in
 * offset, limit and hasMore. fetchUsers and fetchFilters send the current offset, and
 * onUsersLoaded or onFiltersLoaded either advance it or clear hasMore when a page comes back
 * short. Every request runs on the io scheduler, is observed on the ui scheduler and is kept in
 * compositeDisposable. Passing isReset restarts paging from zero; otherwise a call fetches the
 * page after the last one loaded.
 */
package app.chat.recipient

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.ChatUsersResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class ChatUsersPresenter<V: ChatUsersView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
): BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ChatRecipientView<V> {

    /**
     * Index of the first item of the next page. resetPagination sets it back to zero, and only the
     * load callbacks advance it.
     */
    private var offset = 0
    /**
     * Page size. A response with fewer items than this ends paging.
     */
    private var limit = 20
    /**
     * Becomes false once a short page arrives. isSelectionEnabled reports this value.
     */
    private var hasMore = true
    /**
     * fetchUsers sets this to true, and the user and filter callbacks set it back to false.
     */
    private var loading = false
    private var addAdminToUserList = false

    override fun isLoading(): Boolean {
        return loading
    }

    override fun isSelectionEnabled(): Boolean {
        return hasMore
    }

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun resetPagination() {
        this.offset = 0
        setHasMore(true)
    }

    override fun fetchUsers(type: String?,
                            isReset: Boolean,
                            search: String?,
                            batchId: HashSet<Int>,
                            courseId: HashSet<Int>,
                            appDownloadsId: HashSet<Int>,
                            userType: HashSet<Int>,
                            fetchFilterList: Boolean) {
        // Each request path calls showPlaceholder before sending, and each callback that reaches
        // the view calls showLoader.
        view.showPlaceholder()
        setLoading(true)
        if (isReset) {
            resetPagination()
        }
        if (addAdminToUserList)
            userType.add(3)

        // A set such as {4, 7} prints as "[4, 7]" and is sent as "[4,7]", with items in HashSet
        // iteration order. An empty set is sent as null.
        val batchIdsStr = if (batchId.size == 0) null else batchId.toString().replace(" ", "")
        val courseIdsStr = if (courseId.size == 0) null else courseId.toString().replace(" ", "")
        val roleIdsStr = if (userType.size == 0) null else userType.toString().replace(" ", "")
        val appIdsStr = if (appDownloadsId.size == 0) null else appDownloadsId.toString().replace(" ", "")
        // The last argument is 1 when a type is given and 0 otherwise.
        compositeDisposable.add(
                dataManager.getChatUsers(
                        dataManager.getAuthToken(),
                        type,
                        if (TextUtils.isEmpty(search)) null else search,
                        batchIdsStr,
                        courseIdsStr,
                        appIdsStr,
                        roleIdsStr,
                        limit, offset, if (type != null) 1 else 0)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response: ChatUsersResponseModel? ->
                            onUsersLoaded(type, isReset, fetchFilterList, response!!)
                        }, { throwable ->
                            onUsersError(throwable)
                        })
        )
    }

    override fun updateParticipants(conversationId: String?, selectedUsers: HashMap<Int, ChatUser?>?,
                                   action: Int) {
        // Only the map's keys are sent. A null or empty map ends at the snackbar, and no request
        // is made.
        val selectedList = ArrayList<Int>()
        if (selectedUsers != null) {
            for ((key) in selectedUsers) {
                selectedList.add(key)
            }
        }
        if (selectedList.isNotEmpty()) {
            view.showPlaceholder()
            compositeDisposable.add(dataManager.updateChatParticipants(
                    dataManager.getAuthToken(),
                    buildCreateGroupRequest(conversationId, selectedList, action))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response: BaseResponseModel -> onGroupCreated(response) },
                            { throwable: Throwable? ->
                                onGroupCreateError(conversationId, action, selectedList, throwable!!)
                            })
            )
        } else {
            view.showSnackbar(ValmeraApplication.context.getString(R.string.select_atleast_one_participant))
        }
    }

    /**
     * Example: ("c1", [5, 9], 2) gives
     * {"_conversationId":"c1","action":2,"participantIdList":[5,9]}.
     */
    fun buildCreateGroupRequest(
        conversationID: String?,
        userIdList: ArrayList<Int>,
        action: Int
    ): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("_conversationId", conversationID)
        requestParams.addProperty("action", action)
        requestParams.add("participantIdList", Gson().toJsonTree(
            userIdList,
            object : TypeToken<ArrayList<Int>?>() {}.type
        ).getAsJsonArray()
        )
        return requestParams
    }

    override fun fetchFilters(isReset: Boolean, type: String?, search: String?) {
        view.showPlaceholder()
        if (isReset) {
            resetPagination()
        }
        // Paging values are only sent when a filter type is given
        val offset = if (!TextUtils.isEmpty(type)) this.offset else null
        val limit = if (!TextUtils.isEmpty(type)) this.limit else null
        val subs = dataManager.getChatFilters(
                dataManager.getAuthToken(),
                type, search,
                limit, offset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response: FiltersData ->
                    onFiltersLoaded(type, isReset, response)
                }, { throwable: Throwable? ->
                    onFiltersError(throwable!!)
                })
        compositeDisposable.add(subs)
    }

    private fun onUsersLoaded(type: String?, isReset: Boolean, showAll: Boolean, response: ChatUsersResponseModel) {
        // Results that arrive after the view is detached are dropped before any paging state
        // changes.
        if (!isViewAttached)
            return
        // Example with limit 20 and offset 0: a page of 20 users keeps hasMore true and moves
        // offset to 20, or to the server's offset when a type was given. A page of 7 users clears
        // hasMore and leaves offset at 0.
        if (response.data.users.size < limit) {
            setHasMore(false)
        } else {
            setHasMore(true)
            if(type!=null){
                offset = response.data.offset
            }
            else{
                offset += limit
            }
        }


        // The first argument is true unless this was a reset load. The last argument is the
        // fetchFilterList flag passed to fetchUsers.
        view.showUsers(!isReset, response.data.users, response.data.totalCount, response.data.recipientAllowed,showAll)
        view.showLoader()
        setLoading(false)
    }

    private fun onUsersError(throwable: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        setLoading(false)
        // Only a RetrofitException is passed on; any other error reaches handleError as null.
        val throwable = if (throwable is RetrofitException) throwable else null
        handleError(throwable, null, "API_GET_USERS")
    }

    private fun onGroupCreated(response: BaseResponseModel) {
        view.showLoader()
        view.onGroupCreateSuccess()
    }

    private fun onGroupCreateError(
        conversationId: String?,
        action: Int,
        selectedList: ArrayList<Int>,
        throwable: Throwable) {
        if (!isViewAttached)
            return
        view.showLoader()
        val throwable = if (throwable is RetrofitException) throwable else null
        // The bundle passes the conversation id, the action and the selected ids to handleError
        // along with the error.
        val bundle = Bundle()
        bundle.putString("PARAM_CONVERSATION_ID", conversationId)
        bundle.putInt("PARAM_ACTION", action)
        bundle.putIntegerArrayList("PARAM_CONVERSATION_LIST", selectedList)
        handleError(throwable, bundle, "API_CREATE_GROUP")

    }

    private fun onFiltersError(throwable: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        setLoading(false)
        val throwable = if (throwable is RetrofitException) throwable else null
        // Filter failures are reported under the same tag as user-list failures.
        handleError(throwable, null, "API_GET_USERS")
    }

    private fun onFiltersLoaded(type: String?, isReset: Boolean, response: FiltersData) {
        if (!isViewAttached)
            return
        // Example: type "1" with 12 batches clears hasMore. With 20 batches it falls through to
        // the "2" test, and if that also fails, offset moves from 0 to 20. A null type always
        // advances offset by limit, even though no limit was sent.
        if (type?.contains("1") == true && response.data.batchData.batchesList.size < limit) {
            setHasMore(false)
        } else if (type?.contains("2") == true && response.data.courseData.coursesList.size < limit) {
            setHasMore(false)
        } else {
            setHasMore(true)
            offset += limit
        }
        view.showFilteredUsers(isReset, response)
        view.showLoader()
        setLoading(false)
    }


}
