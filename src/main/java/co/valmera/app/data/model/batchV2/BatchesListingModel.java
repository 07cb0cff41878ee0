/*
 * Reads a batch listing response: the data object maps to TotalBatchesNew, which pairs a list of
 * BatchNew summaries with a separate total count. Each BatchNew holds a batch's id, code, name,
 * owner name, tutor image, a label text, two student counts and a student list, all read-only.
 */
package co.valmera.app.data.model.batchV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class BatchesListingModel extends BaseResponseModel {
    /**
     * SerializedName ties the JSON key data to totalBatches, so the field name can change without
     * changing the key.
     */
    @SerializedName("data")
    private TotalBatchesNew totalBatches;

    public TotalBatchesNew getTotalBatches() {
        return totalBatches;
    }

    public static class TotalBatchesNew {
        private ArrayList<BatchNew> batchList;
        /**
         * totalBatchesCount is read from the response, not computed from batchList, so the two may
         * differ and neither is checked against the other.
         */
        private Integer totalBatchesCount;

        public ArrayList<BatchNew> getBatchList() {
            return batchList;
        }

        public Integer getTotalBatchesCount() {
            return totalBatchesCount;
        }
    }

    public static class BatchNew {
        private Integer batchId;
        private String batchCode;
        private String name;
        private String ownerName;
        private String tutorImageUrl;
        private String labelDesc;
        /**
         * The counts are Integer and may be null; unboxing a null one throws NullPointerException.
         */
        private Integer currentStudentsCount;
        private Integer requestedStudentsCount;
        private ArrayList<StudentBaseModel> students;

        public Integer getBatchId() {
            return batchId;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public String getName() {
            return name;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getTutorImageUrl() {
            return tutorImageUrl;
        }

        public String getLabelDesc() {
            return labelDesc;
        }

        public Integer getCurrentStudentsCount() {
            return currentStudentsCount;
        }

        public Integer getRequestedStudentsCount() {
            return requestedStudentsCount;
        }

        public ArrayList<StudentBaseModel> getStudents() {
            return students;
        }
    }
}
