package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class GetBatchesModel extends BaseResponseModel {
    @SerializedName("data")
    private BatchesModel batchesModel;

    public BatchesModel getBatchesModel() {
        return batchesModel;
    }

    public static class BatchesModel {
    }
}
