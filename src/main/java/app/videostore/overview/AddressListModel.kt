package app.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel
import f.n.d.w.c_2

/**
 * data stays null when the response has no "data" field.
 */
data class AddressListModel (
    @c_2("data") var data: StudentAddressData? = null
) : BaseResponseModel()
