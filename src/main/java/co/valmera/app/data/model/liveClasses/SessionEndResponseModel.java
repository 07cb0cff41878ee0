/*
 * Response in which @SerializedName maps the JSON data key to ResponseData, which carries a single
 * AppSharingData under shareabilityDialog. Either layer may be null when the body lacks it, so
 * check both before use.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import com.google.gson.annotations.SerializedName;

public class SessionEndResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {
        private AppSharingData shareabilityDialog;

        public AppSharingData getShareabilityDialog() {
            return shareabilityDialog;
        }
    }
}
