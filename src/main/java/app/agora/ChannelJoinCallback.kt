/*
 * Handles the result of joining a channel. On success it asks the ChatSingleton to fetch members
 * unless skipFetch is set. On failure it records an analytics failure using the chat's channel and
 * class id.
 */
package app.agora

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChannelJoinCallback (private val skipFetch:Boolean, private val chat : ChatSingleton) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        Log.i("CHAT_SINGLETON","Join channel success")
        if (!skipFetch){
            chat.fetchMembers()
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        chat.logAnalyticsFailure("${chat.getChannel()}", "${chat.getClassId()}", "channel_join", "Join", errorInfo.errorCode, errorInfo.errorDescription)
        Log.e("CHAT_SINGLETON","Join channel failed")
    }
}
