/*
 * Lists the three places the presenter can send a check-user screen after an OTP check: signup for
 * a known user who has not signed up, the OTP screen, or the home screen.
 */
package e.a.a.w.c.checkuser;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface CheckUserMvpView extends SessionView {
    void navigateToSignup(String mobileEmail, UserBaseModel userBaseModel, String otp, ArrayList<CountryResponse> countryList, long sessionId);

    void navigateToOtpScreen(String mobileEmail, String otp, ArrayList<CountryResponse> countryList, long sessionId);

    void openHomeScreen();
}
