/*
 * Response whose data key carries a list of EnquiryHistory entries.
 */
package co.valmera.app.data.model.enquiry;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class EnquiryHistoryList extends BaseResponseModel {
    @SerializedName("data")
    private ArrayList<EnquiryHistory> enquiryHistoryList;

    public ArrayList<EnquiryHistory> getEnquiryHistoryList() {
        return enquiryHistoryList;
    }
}
