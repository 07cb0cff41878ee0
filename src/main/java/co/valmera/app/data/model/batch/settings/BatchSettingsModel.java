package co.valmera.app.data.model.batch.settings;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class BatchSettingsModel extends BaseResponseModel {
    @SerializedName("data")
    private BatchSettings batchSettings;

    public BatchSettings getBatchSettings() {
        return batchSettings;
    }

    public static class BatchSettings {
    }
}
