package app.chat.recipient

import app.ui.base.PresenterView
import co.valmera.app.data.model.chatV2.ChatUser

interface ChatRecipientView<V : ChatUsersView> : PresenterView<V> {

    fun showSelectedUsers(type: String, selectedUsers: HashMap<Int, ChatUser>, userCount: Int)

    /**
     * The id sets default to empty and inverted to false, so by default no user is counted as
     * included, excluded or selected.
     */
    fun fetchUsers(query: String, clearList: Boolean, apiSearchType: String? = null,
                   selectedIds: HashSet<Int> = hashSetOf(),
                   includedUsers: HashSet<Int> = hashSetOf(),
                   excludedUsers: HashSet<Int> = hashSetOf(),
                   sortedUsers: HashSet<Int> = hashSetOf(),
                   inverted: Boolean = false)

    fun showUsersError(clearList: Boolean, type: String, errorMsg: String)

    fun isLoading(): Boolean

    fun isSelectionEnabled(): Boolean
}
