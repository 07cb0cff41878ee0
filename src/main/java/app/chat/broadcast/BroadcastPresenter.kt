/*
 * Declares the broadcast presenter contract. It exposes an integer count and one call that sends a
 * single message to an audience made of courses, batches, user types, app downloads and individual
 * users.
 */
package app.chat.broadcast

import app.ui.base.LegacyPresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser

interface BroadcastPresenter<V: SessionView>: LegacyPresenterView<V> {
    val totalCount: Int
    fun sendBroadcast(
        courseIds: ArrayList<Int>,
        batchIds: ArrayList<Int>,
        userIds: ArrayList<Int>,
        appDownloadsIds: ArrayList<Int>,
        selectedList: ArrayList<ChatUser>,
        unselectedList: ArrayList<ChatUser>,
        allSelected: Boolean,
        message: Message,
        attachmentType: String
    )
}
