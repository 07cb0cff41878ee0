package app.agora.service

import androidx.lifecycle.MutableLiveData

/**
 * Peer-to-peer messages of the live class's RTM client (a tutor's permission changes to one
 * student), kept for the screens observing them until the client logs out.
 */
object ServiceModule {

    val peerMessages = MutableLiveData<Pair<String, String>>()

    @JvmStatic
    fun onPeerMessage(peerId: String, text: String?) {
        peerMessages.postValue(Pair(peerId, text ?: ""))
    }

    @JvmStatic
    fun reset() {
        peerMessages.postValue(null)
    }
}
