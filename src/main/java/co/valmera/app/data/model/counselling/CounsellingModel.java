/*
 * Response mapping JSON "data" onto CounsellingData, whose videosList is typed as Object, so each
 * element is untyped and must be checked or cast before use.
 */
package co.valmera.app.data.model.counselling;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CounsellingModel extends BaseResponseModel {
    @SerializedName("data")
    private CounsellingData counsellingData;

    public CounsellingData getCounsellingData() {
        return counsellingData;
    }

    public static class CounsellingData {
        private ArrayList<Object> videosList;

        public ArrayList<Object> getVideosList() {
            return videosList;
        }
    }
}
