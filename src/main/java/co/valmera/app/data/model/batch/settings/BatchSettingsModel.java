/*
 * Reads a batch's settings response: the batch id, its faculty list and its co-owner settings as
 * name and value pairs.
 */
package co.valmera.app.data.model.batch.settings;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class BatchSettingsModel extends BaseResponseModel {
    /**
     * SerializedName binds the JSON key data to batchSettings, so renaming the field keeps the key
     * that is read.
     */
    @SerializedName("data")
    private BatchSettings batchSettings;

    public BatchSettings getBatchSettings() {
        return batchSettings;
    }

    public static class BatchSettings {
        private Integer batchId;
        private ArrayList<BatchOwner> faculties;
        private ArrayList<BatchCoownerSettingsModel> coownerSettings;

        public Integer getBatchId() {
            return batchId;
        }

        public ArrayList<BatchOwner> getFaculties() {
            return faculties;
        }

        /**
         * The returned list is the stored one, so calling setValue on its entries changes this
         * object directly.
         */
        public ArrayList<BatchCoownerSettingsModel> getCoownerSettings() {
            return coownerSettings;
        }
    }
}
