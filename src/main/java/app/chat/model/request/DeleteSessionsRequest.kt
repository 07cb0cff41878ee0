/*
 * Request body naming the entity and session id to delete.
 */
package app.chat.model.request

import com.google.gson.annotations.SerializedName

data class DeleteSessionsRequest(
    @SerializedName("entityName")
    var entityName: String? = null,
    @SerializedName("sessionId")
    var sessionId: Int? = null
)
