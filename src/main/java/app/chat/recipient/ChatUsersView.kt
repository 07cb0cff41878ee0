/*
 * Callbacks the chat recipient presenter calls on its screen to show user pages, filter results
 * and participant-update success.
 */
package app.chat.recipient

import app.ui.base.SessionView
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData

interface ChatUsersView: SessionView {
    fun showUsers(showAll:Boolean, users: ArrayList<ChatUser>?, totalCount:Int, recipientAllowed:Int, isAttached:Boolean)
    fun onGroupCreateSuccess()
    fun showFilteredUsers(reset:Boolean, response: FiltersData?)


}
