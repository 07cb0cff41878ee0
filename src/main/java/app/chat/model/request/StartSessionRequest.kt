/*
 * Request body holding the entity name and session id to start.
 */
package app.chat.model.request

import com.google.gson.annotations.SerializedName

data class StartSessionRequest(
    @SerializedName("entityName")
    var entityName: String? = null,
    @SerializedName("sessionId")
    var sessionId: Int? = null
)
