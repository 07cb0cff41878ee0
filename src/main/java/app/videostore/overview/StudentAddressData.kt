/*
 * Gson wrapper whose "studentAddress" JSON array becomes addresses, which stays null when the key
 * is missing.
 */
package app.videostore.overview

import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import com.google.gson.annotations.SerializedName

data class StudentAddressData(
    @SerializedName("studentAddress") val addresses: ArrayList<ShipmentAddressModel>? = null
) {
    override fun toString(): String {
        return "StudentAddressData(studentAddress=$addresses)"
    }
}
