/*
 * Response wrapper whose data holds a GenerateOtpResponse, with its single Long sessionId.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GenerateOtp extends BaseResponseModel {
    private GenerateOtpResponse data;

    public GenerateOtpResponse getData() {
        return data;
    }
}
