/*
 * Declares the operations a recipient list screen relies on: loading users by search text and ID
 * filter sets, loading filters, changing a conversation's participants, and loading and paging
 * state.
 */
package app.chat.recipient

import app.ui.base.PresenterView
import co.valmera.app.data.model.chatV2.ChatUser

interface ChatRecipientView<V : ChatUsersView> : PresenterView<V> {

    fun updateParticipants(conversationId: String?, selectedUsers: HashMap<Int, ChatUser?>?, action: Int)

    fun fetchUsers(type: String?, isReset: Boolean, search: String?, batchId: HashSet<Int>, courseId: HashSet<Int>,
                   appDownloadsId: HashSet<Int>, userType: HashSet<Int>, fetchFilterList: Boolean)

    fun fetchFilters(isReset: Boolean, type: String?, search: String?)

    fun isLoading(): Boolean

    fun isSelectionEnabled(): Boolean

    fun setHasMore(hasMore: Boolean)
}
