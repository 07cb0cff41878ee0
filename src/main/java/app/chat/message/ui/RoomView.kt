/*
 * View contract adding showRoomId, which RoomPresenterImpl feeds the user's display name.
 */
package app.chat.message.ui

import app.ui.base.SessionView

interface RoomView : SessionView {

    fun showRoomId(roomId: String)
}
