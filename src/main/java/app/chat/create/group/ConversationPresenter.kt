/*
 * Drives group-chat actions for a view: creating a group, paging through its participants,
 * removing a participant, renaming the group and switching reply permission. Each public action
 * builds a JSON body, sends it through dataManager on the io scheduler, observes on the ui
 * scheduler and routes the result to a private success or error handler. Each of those handlers
 * returns at once if the view is no longer attached. Error handlers pack the call's arguments into
 * a Bundle under an API tag for handleError, and handleSuccess maps each tag back to its public
 * call, so such a bundle re-runs the failed request. Paging state in pageOffset and hasMore is
 * shared by loadParticipants, onParticipantsLoaded, onParticipantsError and resetPaging.
 */
package app.chat.create.group

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ConversationPresenter<V : GroupInfoView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable): BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), GroupInfoPresenter<V> {

    /**
     * Set to true by every loadParticipants call and otherwise only read or written through
     * isAllSelected and setAllSelected.
     */
    @JvmField var allSelected = false
    /**
     * Offset of the next participants page. It moves forward by pageSize only when a full page
     * arrives, and resetPaging sets it back to 0.
     */
    @JvmField var pageOffset =0
    /**
     * Number of participants asked for per request, and also the threshold: a page shorter than
     * this ends paging.
     */
    @JvmField var pageSize = 20
    /**
     * Cleared once a short page arrives. resetPaging and each full page set it back to true.
     */
    @JvmField var hasMore = true

    /**
     * On success the view opens the new conversation by the id in the response. On failure the
     * retry bundle keeps the type, name and participant id list.
     */
    override fun onParticipantsSelected(conversationType:Int, conversationName:String, list:ArrayList<Int>) {
        getView().showPlaceholder()

        compositeDisposable.add(dataManager.createConversation(dataManager.authToken, buildCreateGroupBody(conversationType, conversationName, list))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onCreateGroupSuccess(response) }
                    ) { throwable -> onCreateGroupError(conversationType, conversationName, list, throwable) })
    }

    override fun loadParticipants(clearList:Boolean, conversationId:String, search:String) {
        getView().showPlaceholder()
        allSelected = true
        // Resetting before the request is built makes a fresh load ask for offset 0. The offset is
        // read here but only advanced when the response arrives, so the next page should be
        // requested after the previous one has returned.
        if(clearList) resetPaging()

        compositeDisposable.add(dataManager.getParticipants(dataManager.authToken, conversationId, search, pageSize, pageOffset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onParticipantsLoaded(clearList, response) }
                    ) { throwable -> onParticipantsError(conversationId, search, throwable) })
    }

    override fun removeParticipant(conversationId: String, participantId: Int) {
        // With name "", canReply -1 and action 0, buildConversationUpdateBody yields
        // {_conversationId, participantIdList: [participantId], action: 0}. For example, id 42 is
        // sent as [42].
        compositeDisposable.add(dataManager.updateChatParticipants(dataManager.authToken, buildConversationUpdateBody(conversationId, participantId, "", -1, 0))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onParticipantRemoved(response) }
                    ) { throwable -> onRemoveParticipantError(conversationId, participantId, throwable) })
    }

    override fun renameGroup(conversationId: String, name: String) {
        // A participantId of -1 leaves out the participant list, and a non-empty name makes
        // conversationName the only optional field. An empty name would send only _conversationId,
        // because canReply and action are both -1.
        compositeDisposable.add(dataManager.updateConversation(dataManager.authToken, buildConversationUpdateBody(conversationId, -1, name, -1, -1))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onRenameSuccess(name, response) }
                ) { throwable -> onRenameError(conversationId, name, throwable) })
    }

    override fun switchReplyStatus(conversationId: String, participantId: Int, status: Int) {
        // The status is passed as canReply with action -1, so the body is {_conversationId,
        // participantId, canReply: status}. For example, status 0 sends canReply 0.
        compositeDisposable.add(dataManager.updateChatPermissions(dataManager.authToken, buildReplyStatusBody(conversationId, participantId, "", status, -1))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onReplySwitched(status, response) }
                ) { throwable -> onSwitchReplyError(conversationId, participantId, status, throwable) })
    }

    override fun isAllSelected(): Boolean {
       return allSelected
    }

    override fun hasMoreParticipants(): Boolean {
        return hasMore
    }

    override fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
    }

    private fun onRenameSuccess(conversationName: String, response : BaseResponseModel) {
        // The response can arrive after the view has detached. This guard keeps the callback from
        // touching a missing view.
        if(!isViewAttached) return

        view.showGroupRenamed(conversationName)
        view.showLoader()
    }

    private fun onRenameError(conversationId: String, conversationName: String, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        val error = throwable as? RetrofitException
        val errorBundle = Bundle()

        errorBundle.putString("PARAM_CONVERSATION_ID", conversationId)
        errorBundle.putString("PARAM_GROUP_NAME", conversationName)

        handleError(error, errorBundle, "API_UPDATE_GROUP_NAME")
    }

    private fun onReplySwitched(status: Int, response : BaseResponseModel) {
        if(!isViewAttached) return

        // A status of exactly 0 shows the "turned off" message through showErrorCode. Any other
        // value shows the "turned on" text as a snackbar.
        if(status == 0) view.showErrorCode(R.string.replies_are_turned_off)
        else view.showSnackbar(ValmeraApplication.context.getString(R.string.replies_are_turned_on))

        view.showEmptyView()
        view.showLoader()
    }

    private fun onSwitchReplyError(conversationId: String, participantId: Int, status: Int, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        val error = throwable as? RetrofitException
        val errorBundle = Bundle()

        errorBundle.putString("PARAM_CONVERSATION_ID", conversationId)
        errorBundle.putInt("PARAM_PARTICIPANT_ID", participantId)
        errorBundle.putInt("PARAM_REPLY_STATUS", status)

        handleError(error, errorBundle, "API_SWITCH_REPLY_STATUS")
    }

    private fun onParticipantRemoved( response: BaseResponseModel) {
        if(!isViewAttached) return

        view.showSnackbar(ValmeraApplication.context.getString(R.string.participant_removed))
        view.showEmptyView()
        view.showLoader()
    }

    private fun onRemoveParticipantError(conversationId: String, participantId: Int, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        val error = throwable as? RetrofitException
        val errorBundle = Bundle()

        errorBundle.putString("PARAM_CONVERSATION_ID", conversationId)
        errorBundle.putInt("PARAM_PARTICIPANT_ID", participantId)

        handleError(error, errorBundle, "API_REMOVE_PARTICIPANT")
    }

    private fun onParticipantsLoaded(clearList: Boolean, response : ParticipantsResponseModel) {
        if(!isViewAttached) return

        // Paging only moves when a list is present. With pageSize 20, a page of 20 keeps hasMore
        // true and moves pageOffset from 0 to 20. A page of 7 sets hasMore false and leaves the
        // offset as it is. A null list leaves both unchanged.
        if(response?.participantsResponse?.participantList != null) {
            if(response.participantsResponse?.participantList!!.size < pageSize) setHasMore(false)
            else {
                setHasMore(true)
                pageOffset += pageSize
            }
        }

        view.showLoader()
        // The view gets a new list built from the response's participants, or an empty list when
        // there are none.
        view.showParticipants(response, clearList, ArrayList(response.participantsResponse?.participantList?.toList()?: ArrayList()))
    }

    private fun onParticipantsError(conversationId: String, search: String, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        val error = throwable as? RetrofitException
        val errorBundle = Bundle()

        errorBundle.putString("PARAM_CONVERSATION_ID", conversationId)
        errorBundle.putString("PARAM_QUERY", search)
        // An offset of 0 means the failed request was a first page, so a retry must start a fresh list.
        errorBundle.putBoolean("PARAM_TO_CLEAR", pageOffset == 0)

        handleError(error, errorBundle, "API_GET_PARTICIPANTS_LIST")
    }

    private fun onCreateGroupSuccess(response : CreateConversationResponse) {
        if(!isViewAttached) return

        view.showLoader()
        view.openConversation(response.conversationDetail.conversationId)
    }

    private fun onCreateGroupError(conversationType: Int, chatName: String, list: ArrayList<Int>, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        val error = throwable as? RetrofitException
        val errorBundle = Bundle()

        errorBundle.putInt("PARAM_CONVERSATION_TYPE", conversationType)
        errorBundle.putString("PARAM_CONVERSATION_NAME", chatName)
        errorBundle.putIntegerArrayList("PARAM_CONVERSATION_LIST", list)

        handleError(error, errorBundle, "API_CREATE_GROUP")
    }

    /**
     * Each known tag rebuilds the arguments its error handler stored and calls the same public
     * method again. A null bundle or an unknown tag does nothing. A missing conversation id falls
     * back to "N/A".
     */
    override fun handleSuccess(bundle: Bundle?, apiTag: String?) {
        when(apiTag) {
            "API_CREATE_GROUP" -> {
                bundle?.let {
                    val conversationType = it.getInt("PARAM_CONVERSATION_TYPE")
                    val chatName = it.getString("PARAM_CONVERSATION_NAME", "")
                    // onCreateGroupError always stores this list under the same key, so a bundle
                    // it built yields the original participant ids.
                    val list = it.getIntegerArrayList("PARAM_CONVERSATION_LIST") as ArrayList<Int>
                    onParticipantsSelected(conversationType, chatName, list)
                }
            }

            "API_GET_PARTICIPANTS_LIST" -> {
                bundle?.let {
                    // The participants error handler sets this key when the failed load was a
                    // first page, so such a retry clears the existing list.
                    val clearList = it.getBoolean("PARAM_TO_CLEAR", false)
                    val conversationId = it.getString("PARAM_CONVERSATION_ID", "N/A")
                    val query = it.getString("PARAM_QUERY", "")
                    loadParticipants(clearList, conversationId, query)
                }
            }

            "API_REMOVE_PARTICIPANT" -> {
                bundle?.let {
                    val conversationId = it.getString("PARAM_CONVERSATION_ID", "N/A")
                    val participantId = it.getInt("PARAM_PARTICIPANT_ID")
                    removeParticipant(conversationId, participantId)
                }
            }

            "API_SWITCH_REPLY_STATUS" -> {
                bundle?.let {
                    val conversationId = it.getString("PARAM_CONVERSATION_ID", "N/A")
                    val participantId = it.getInt("PARAM_PARTICIPANT_ID")
                    // A missing status becomes -1. buildReplyStatusBody then writes no canReply
                    // field, so the retry would send only the conversation and participant ids.
                    val replyStatus = it.getInt("PARAM_REPLY_STATUS", -1)
                    switchReplyStatus(conversationId, participantId, replyStatus)
                }
            }

            "API_UPDATE_GROUP_NAME" -> {
                bundle?.let { b ->
                    val conversationId = b.getString("PARAM_CONVERSATION_ID", "N/A")
                    val groupName = b.getString("PARAM_GROUP_NAME", "N/A")

                    renameGroup(conversationId, groupName)
                }
            }
        }
    }

    /**
     * For example, type 2, name "Team" and ids [4, 9] give
     * {"conversationType":2,"conversationName":"Team","participantList":[4,9]}. conversationSource
     * is added only when isInfluencerModule returns true, and in this class it returns false.
     */
    fun buildCreateGroupBody(conversationType: Int, conversationName: String, list: ArrayList<Int>): JsonObject {
        val params = JsonObject()
        params.addProperty("conversationType", conversationType)
        params.addProperty("conversationName", conversationName)

        if(isInfluencerModule())
            params.addProperty("conversationSource", 8)

        // The TypeToken keeps the generic list type for Gson, so toJsonTree yields a JSON array of
        // numbers.
        val type = object : TypeToken<ArrayList<Int>>(){}.type
        params.add("participantList", Gson().toJsonTree(list, type).asJsonArray)

        return params
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * loadParticipants calls this when clearList is true, so the next request starts at offset 0
     * and paging is allowed again.
     */
    fun resetPaging() {
        pageOffset = 0
        setHasMore(true)
    }

    /**
     * A participantId or canReply or action of -1 means that field is absent, and so does an empty
     * conversationName. Only one of name, action and canReply is written, in that priority. The
     * participant id goes out as a one-element list.
     */
    fun buildConversationUpdateBody(conversationId: String, participantId: Int, conversationName: String, canReply: Int, action: Int): JsonObject {
        val params = JsonObject()
        params.addProperty("_conversationId", conversationId)

        if(participantId != -1) {
            val type = object : TypeToken<ArrayList<Int>>(){}.type
            val participantIdList = ArrayList<Int>()

            participantIdList.add(participantId)
            params.add("participantIdList", Gson().toJsonTree(participantIdList, type).asJsonArray) // add participant ID
        }

        // The else-if chain means a non-empty name hides action and canReply, and an action other
        // than -1 hides canReply. For example, removeParticipant's action 0 always wins over its
        // canReply of -1.
        if(conversationName.isNotEmpty()) params.addProperty("conversationName", conversationName) //  add conversation name
        else if(action != -1) params.addProperty("action", action) // remove participant
        else if(canReply != -1) params.addProperty("canReply", canReply) // canReply

        return params
    }

    /**
     * This uses the same absent markers and the same name, then action, then canReply priority as
     * buildConversationUpdateBody. The difference is that the participant id is written as a plain
     * number rather than a list.
     */
    fun buildReplyStatusBody(conversationId: String, participantId: Int, conversationName: String, canReply: Int, action: Int): JsonObject {
        val params = JsonObject()
        params.addProperty("_conversationId", conversationId)

        if(participantId != -1) params.addProperty("participantId", participantId)// add participant ID

        if(conversationName.isNotEmpty()) params.addProperty("conversationName", conversationName) //  add conversation name
        else if(action != -1) params.addProperty("action", action) // remove participant
        else if(canReply != -1) params.addProperty("canReply", canReply) // canReply

        return params
    }

    /** Only the influencer module's build tags group chats with a source; this build is not it. */
    private fun isInfluencerModule(): Boolean = false
}

