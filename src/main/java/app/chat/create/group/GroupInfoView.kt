/*
 * Callbacks for the group info screen: a renamed group, opening a conversation, an empty state,
 * and a page of participants marked as a refresh or not.
 */
package app.chat.create.group

import app.ui.base.SessionView
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel

interface GroupInfoView: SessionView {
    fun showGroupRenamed(name: String)
    fun openConversation(conversationId: String)
    fun showEmptyView()
    fun showParticipants(response: ParticipantsResponseModel, isRefresh: Boolean, list: ArrayList<ChatUser>)
}
