package co.valmera.app.data.model.meltedor.createSessionRM

import com.google.gson.annotations.SerializedName

class CreateOVLiveSessionResponseModel(
    @SerializedName("data") var createData: CreateData? = null
)
