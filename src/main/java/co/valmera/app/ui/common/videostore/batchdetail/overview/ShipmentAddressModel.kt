/*
 * Gson model of one stored shipping address, with AddShipmentAddressModel's keys plus id and
 * title. id defaults to 0. An isSelected value of 1 marks the address that ShipmentAddressActivity
 * ticks on load.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import com.google.gson.annotations.SerializedName

data class ShipmentAddressModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("addressLine1") val addressLine1: String? = null,
    @SerializedName("addressLine2") val addressLine2: String? = null,
    @SerializedName("locality") val locality: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("pincode") val pincode: String? = null,
    @SerializedName("isSelected") val isSelected: Int? = null
)
