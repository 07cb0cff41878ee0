package co.valmera.app.ui.common.videostore.batchdetail.overview

import com.google.gson.annotations.SerializedName

/** The body of adding or updating a shipping address: the address form's fields, under ShipmentAddressModel's names. */
class AddShipmentAddressModel(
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
