package e.a.a.w.c.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.network.SocketConfig
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.chatV2.events.MessageSocketEvent
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import javax.inject.Inject

/**
 * The chat's socket client: the signed-in user's session (token and institute) connects it to the live server, and
 * the message events the server sends (a new message, a delete) go onto the app's socket event bus, where an open
 * chat window takes them.
 */
class ChatHelper @Inject constructor(private val context: Context) {
    /** The chat session: the signed-in user's token and institute. */
    var token: String? = null
        private set
    var instituteId = 0
        private set
    private var socket: Socket? = null

    /** Forgets the signed-out user's chat session. */
    fun clear() = setSession(null, 0)

    fun setSession(token: String?, instituteId: Int) {
        this.token = token
        this.instituteId = instituteId
        socket?.disconnect()
        socket = null
        token ?: return
        val options = IO.Options()
        options.forceNew = true
        options.transports = arrayOf("websocket")
        socket = IO.socket(Uri.parse(SocketConfig.getBaseUrl()).buildUpon().appendQueryParameter("authToken", token).build().toString(), options).apply {
            // the socket calls back on its own thread; the event is posted on the main looper
            on(MESSAGE_EVENT) { args ->
                val event = Gson().fromJson(args[0].toString(), MessageSocketEvent::class.java)
                Handler(Looper.getMainLooper()).post { (context.applicationContext as? ValmeraApplication)?.socketEventBus?.send(event) }
            }
            connect()
        }
    }

    companion object {
        /** A chat's message event: its conversation (id), type (NEW_MESSAGE, DELETE) and messageIdList. */
        const val MESSAGE_EVENT = "message_event"
    }
}
