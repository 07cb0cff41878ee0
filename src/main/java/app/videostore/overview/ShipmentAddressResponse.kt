/*
 * Gson wrapper whose JSON "data" object becomes shipmentAddress, which stays null when the key is
 * absent.
 */
package app.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import com.google.gson.annotations.SerializedName

data class ShipmentAddressResponse(

    @SerializedName("data") val shipmentAddress: ShipmentAddressModel? = null

) : BaseResponseModel() {
    override fun toString(): String {
        return "ShipmentAddressResponseModel(data=$shipmentAddress)"
    }
}
