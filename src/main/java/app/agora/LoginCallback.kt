/*
 * Handles the result of logging in to chat. On success it joins channelName through the shared
 * ChatSingleton and then adds the client and call event listeners. On failure it logs the error
 * code and records an analytics failure for the channel and user.
 */
package app.agora

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LoginCallback (private val channelName: String,private val shouldJoinChannel:Boolean ,private val chat : ChatSingleton,private val userId:Int,private val token:String?) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        Log.i("AGORA_BASE_ACTIVITY", "login success")
        // This uses the instance from getOrCreateInstance, not the chat passed to the constructor,
        // and forwards shouldJoinChannel unchanged to joinChannel.
        val instance = ChatSingleton.getOrCreateInstance()
        instance.joinChannel(channelName, shouldJoinChannel)
        instance.addClientListener()
        instance.registerCallEventListener()
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        Log.i("AGORA_BASE_ACTIVITY", "login failed: " + errorInfo.errorCode)
        // The failure details are written into the analytics failure record.
        chat.logAnalyticsFailure("${channelName}", "$userId", "channel_login", "login failed", errorInfo.errorCode, errorInfo.errorDescription)
    }
}
