package app.chat.create.group

import app.ui.base.PresenterView
import app.ui.base.SessionView

/**
 * Presenter contract for the group info screen: participant selection, loading and removal, reply
 * permission, group renaming, and select-all and paging state.
 */
interface GroupInfoPresenter<V : SessionView> : PresenterView<V> {
    fun onParticipantsSelected(
        from: Int,
        conversationId: String,
        selectedIds: java.util.ArrayList<Int>
    )

    fun switchReplyStatus(conversationId: String, participantId: Int, status: Int)
    fun removeParticipant(conversationId: String, participantId: Int)
    fun isAllSelected(): Boolean
    fun setAllSelected(allSelected: Boolean)
    fun renameGroup(conversationId: String, name: String)
    fun loadParticipants(clearList: Boolean, conversationId: String, search: String)
    fun hasMoreParticipants(): Boolean

}
