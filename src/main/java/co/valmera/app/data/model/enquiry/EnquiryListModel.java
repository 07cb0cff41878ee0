/*
 * Response whose data key, bound by @SerializedName, holds an object wrapping the enquiries list;
 * reach it through getEnquiryModel().getEnquiries(), checking each step for null.
 */
package co.valmera.app.data.model.enquiry;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class EnquiryListModel extends BaseResponseModel {
    @SerializedName("data")
    private EnquiryModel enquiryModel;

    public EnquiryModel getEnquiryModel() {
        return enquiryModel;
    }

    public static class EnquiryModel {
        private ArrayList<Enquiry> enquiries;

        public ArrayList<Enquiry> getEnquiries() {
            return enquiries;
        }
    }
}
