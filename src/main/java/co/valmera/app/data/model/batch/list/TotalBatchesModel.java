/*
 * Response with the batch list nested one level down in totalBatches, next to an untyped
 * transactionList.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class TotalBatchesModel extends BaseResponseModel {
    private TotalBatches totalBatches;
    /**
     * Elements are plain Object, so callers must check each one's runtime type before casting.
     */
    private ArrayList<Object> transactionList;

    public TotalBatches getTotalBatches() {
        return totalBatches;
    }

    public ArrayList<Object> getTransactionList() {
        return transactionList;
    }

    public static class TotalBatches {
        private ArrayList<BatchList> batchesList;

        public ArrayList<BatchList> getBatchesList() {
            return batchesList;
        }
    }
}
