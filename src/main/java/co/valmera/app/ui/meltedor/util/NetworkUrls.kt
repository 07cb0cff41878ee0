package co.valmera.app.ui.meltedor.util

import app.config.model.ApiUrls

/** The live-class socket server: the URL the system property [SOCKET_URL_PROPERTY] holds, else ApiUrls.liveSocketUrl. */
object NetworkUrls {
    const val SOCKET_URL_PROPERTY = "valmera.socket.url"

    @JvmStatic
    fun getSocketUrl(): String = System.getProperty(SOCKET_URL_PROPERTY) ?: ApiUrls.liveSocketUrl
}
