/*
 * Response mapping JSON "data" onto one CreditInfo with a title and a list of credit values.
 */
package co.valmera.app.data.model.credit;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CreditInfoModel extends BaseResponseModel {
    @SerializedName("data")
    private CreditInfo creditInfo;

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }
}
