/*
 * Presenter contract for a RoomView: send a stored value, check login.
 */
package app.chat.message.ui

import app.ui.base.PresenterView

interface RoomPresenter<V : RoomView> : PresenterView<V> {

    fun sendStoredValue()
    fun isUserLoggedIn(): Boolean
}
