package co.valmera.app.ui.meltedor.network

import android.content.Context

/** Chat state of the live session that the view model sends to the class (event 98). */
class NetworkHelper(context: Context) {
    private var chatEnabled = true

    fun init() {
        chatEnabled = true
    }

    fun setChatEnabled(enabled: Boolean) {
        chatEnabled = enabled
    }

    fun isChatEnabled(): Boolean = chatEnabled
}
