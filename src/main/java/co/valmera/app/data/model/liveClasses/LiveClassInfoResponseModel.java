/*
 * Response wrapper in which @SerializedName maps the JSON data key onto liveClassInfoDataModel, so
 * the field can be renamed without breaking parsing.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class LiveClassInfoResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private LiveClassInfoDataModel liveClassInfoDataModel;

    public LiveClassInfoDataModel getLiveClassInfoDataModel() {
        return liveClassInfoDataModel;
    }
}
