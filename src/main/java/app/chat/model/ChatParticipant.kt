/*
 * Gson model of a chat user, mapping the JSON keys id, name, imageUrl, platform and isTutor onto
 * properties.
 */
package app.chat.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-arg constructor exists and missing keys keep empty strings
 * or false.
 */
class ChatParticipant(
    @SerializedName("id")
    @Expose
    var id: String? = "",
    @SerializedName("name")
    @Expose
    var name: String? = "",
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = "",
    @SerializedName("platform")
    @Expose
    var platform: String? = "",
    @SerializedName("isTutor")
    @Expose
    var isTutor: Boolean? = false
)
