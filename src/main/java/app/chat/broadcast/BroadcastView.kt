/*
 * Callbacks the broadcast presenter uses to report a sent broadcast and to stop progress.
 */
package app.chat.broadcast

import app.ui.base.SessionView

interface BroadcastView : SessionView {

    fun onBroadcastSent()
    fun hideProgress()

}
