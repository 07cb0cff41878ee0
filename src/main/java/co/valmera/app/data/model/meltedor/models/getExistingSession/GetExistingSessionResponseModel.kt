/*
 * Gson response model in which the JSON "data" field fills existingData; the remaining fields come
 * from BaseResponseModel.
 */
package co.valmera.app.data.model.meltedor.models.getExistingSession

import co.valmera.app.data.model.meltedor.getExistingSession.ExistingData
import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetExistingSessionResponseModel(
    @Expose
    @SerializedName("data")
    val existingData: ExistingData
):BaseResponseModel()
