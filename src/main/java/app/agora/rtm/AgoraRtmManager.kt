/*
 * Creates one RTM client per manager and passes each of the client's callbacks on to a list of
 * listeners. rtmClient stays null until initialize runs, and once a client exists, later calls are
 * ignored whatever app id they pass. Listeners can be added or removed at any time. Each callback
 * loops over a copy of the list, so a listener that unregisters itself during a callback does not
 * disturb delivery to the others.
 */
package app.agora.rtm

import android.content.Context
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage

/**
 * Owns the live class's Agora RTM client and hands the client's events to every listener
 * registered (the class chat and the call manager's screens).
 */
class AgoraRtmManager(private val context: Context) {

    /**
     * Null until initialize creates the client; only this class can assign it, so callers can read
     * it but not replace it.
     */
    var rtmClient: RtmClient? = null
        private set

    private val listeners = ArrayList<RtmClientListener>()

    fun initialize(appId: String) {
        // A second call returns here even with a different appId, so the first id stays in effect.
        if (rtmClient != null) return
        rtmClient = RtmClient.createInstance(context, appId, object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                // toList copies the listeners first, so adding or removing one inside a callback
                // cannot throw ConcurrentModificationException in the middle of the loop.
                listeners.toList().forEach { it.onConnectionStateChanged(state, reason) }
            }

            override fun onMessageReceived(message: RtmMessage, peerId: String) {
                listeners.toList().forEach { it.onMessageReceived(message, peerId) }
            }

            override fun onImageMessageReceivedFromPeer(message: RtmImageMessage, peerId: String) {
                listeners.toList().forEach { it.onImageMessageReceivedFromPeer(message, peerId) }
            }

            override fun onFileMessageReceivedFromPeer(message: RtmFileMessage, peerId: String) {
                listeners.toList().forEach { it.onFileMessageReceivedFromPeer(message, peerId) }
            }

            override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress, requestId: Long) {
                listeners.toList().forEach { it.onMediaUploadingProgress(progress, requestId) }
            }

            override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress, requestId: Long) {
                listeners.toList().forEach { it.onMediaDownloadingProgress(progress, requestId) }
            }

            override fun onTokenExpired() {
                listeners.toList().forEach { it.onTokenExpired() }
            }

            override fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>) {
                listeners.toList().forEach { it.onPeersOnlineStatusChanged(peersStatus) }
            }
        })
    }

    fun registerListener(listener: RtmClientListener) {
        // Duplicates are skipped, so a listener gets each event once no matter how often it
        // registers; delivery follows registration order.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterListener(listener: RtmClientListener) {
        listeners.remove(listener)
    }
}
