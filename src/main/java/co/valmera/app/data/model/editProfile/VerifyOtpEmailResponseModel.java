/*
 * Adds one UserLoginDetails payload to BaseResponseModel, returned by getData and null until set.
 */
package co.valmera.app.data.model.editProfile;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;

public class VerifyOtpEmailResponseModel extends BaseResponseModel {
    private UserLoginDetails data;

    public UserLoginDetails getData() {
        return data;
    }
}
