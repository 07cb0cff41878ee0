/*
 * Reads a response whose data object holds a list of batches.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBatchesModel extends BaseResponseModel {
    /**
     * SerializedName maps the JSON key data onto batchesModel, so the Java name can change without
     * changing the key that is read.
     */
    @SerializedName("data")
    private BatchesModel batchesModel;

    public BatchesModel getBatchesModel() {
        return batchesModel;
    }

    /** The tutor's batches, as {data: {batches: [{batchId, batchCode, name}]}}. */
    public static class BatchesModel {
        private ArrayList<BatchBaseModel> batches;

        public ArrayList<BatchBaseModel> getBatches() {
            return batches;
        }
    }
}
