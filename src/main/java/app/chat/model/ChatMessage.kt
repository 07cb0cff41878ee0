/*
 * Gson model of a chat message, where @SerializedName maps keys such as user, _id and sent_at onto
 * these properties.
 */
package app.chat.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep those
 * defaults.
 */
class ChatMessage(
    @SerializedName("user")
    @Expose
    var sender: ChatParticipant? = null,
    @SerializedName("_id")
    @Expose
    var id: String? = "",
    @SerializedName("message")
    @Expose
    var message: String? = "",
    @SerializedName("memberId")
    @Expose
    var memberId: String = "",
    @SerializedName("type")
    @Expose
    var type: String? = "",
    @SerializedName("sent_at")
    @Expose
    var sentAt: Long? = -1L
)
