package app.network

import co.valmera.app.ui.meltedor.util.NetworkUrls

/** The live server's socket.io address (the valmera.socket.url setting, else the configured one). */
object SocketConfig {
    @JvmStatic
    fun getBaseUrl(): String = NetworkUrls.getSocketUrl()
}
