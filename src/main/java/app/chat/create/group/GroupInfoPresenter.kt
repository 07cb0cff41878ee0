package app.chat.create.group

import app.ui.base.PresenterView
import app.ui.base.SessionView

/**
 * Presenter contract for the group info screen: participant selection, attachment upload progress
 * and errors, dialogs, and select-all and search state.
 */
interface GroupInfoPresenter<V : SessionView> : PresenterView<V> {
    fun onParticipantsSelected(
        from: Int,
        conversationId: String,
        selectedIds: java.util.ArrayList<Int>
    )

    fun showUploadProgress(action: String, id: Int, progress: Int)
    fun showAttachmentError(action: String, id: Int)
    fun isAllSelected(): Boolean
    fun setAllSelected(allSelected: Boolean)
    /**
     * Parameter names are kept as declared; implementations receive both values possibly null.
     */
    fun showAttachmentDialog(lastIntent: String, within_session: String)
    fun showConfirmDialog(isGroup: Boolean, toAction: String, action: String)
    fun isSearchActive(): Boolean

}
