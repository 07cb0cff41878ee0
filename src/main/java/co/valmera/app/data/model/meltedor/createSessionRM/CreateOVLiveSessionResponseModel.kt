/*
 * Maps the JSON key "data" onto a CreateData inside a BaseResponseModel subclass, defaulting to an
 * empty CreateData rather than null.
 */
package co.valmera.app.data.model.meltedor.createSessionRM

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

class CreateOVLiveSessionResponseModel(
    @SerializedName("data") var createData: CreateData = CreateData()
) : BaseResponseModel()
