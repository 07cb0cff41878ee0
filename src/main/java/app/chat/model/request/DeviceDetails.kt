/*
 * Nested device name, type and version sent with create and join session requests.
 */
package app.chat.model.request

import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("deviceVersion")
    var deviceVersion: String? = null
)
