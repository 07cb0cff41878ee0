/*
 * Response model whose data field holds a student's address data, null when absent.
 */
package app.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class AddressListModel (
    @SerializedName("data") var data: StudentAddressData? = null
) : BaseResponseModel()
