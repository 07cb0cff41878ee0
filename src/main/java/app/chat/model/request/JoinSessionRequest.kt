/*
 * Request body for joining a session, with nested DeviceDetails and a rejoin flag; null fields are
 * dropped under Gson defaults.
 */
package app.chat.model.request

import com.google.gson.annotations.SerializedName

data class JoinSessionRequest(
    @SerializedName("deviceDetails")
    var deviceDetails: DeviceDetails?=null,
    @SerializedName("entityName")
    var entityName: String?=null,
    @SerializedName("rejoin")
    var rejoin: Boolean?=null,
    @SerializedName("sessionId")
    var sessionId: Int? = null
)
