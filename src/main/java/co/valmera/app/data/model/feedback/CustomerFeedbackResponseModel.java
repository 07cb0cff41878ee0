/*
 * Response whose data key is bound by @SerializedName to a single CustomerFeedbackModel question,
 * null until set.
 */
package co.valmera.app.data.model.feedback;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CustomerFeedbackResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private CustomerFeedbackModel customerFeedbackModel;

    public CustomerFeedbackModel getCustomerFeedbackModel() {
        return customerFeedbackModel;
    }
}
