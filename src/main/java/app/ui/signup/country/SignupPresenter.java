/*
 * Presenter contract for the sign-up screen: an email format check, and a call that submits the
 * sign-up details with an OTP.
 */
package app.ui.signup.country;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface SignupPresenter<V extends SessionView> extends PresenterView<V> {
    boolean isValidEmail(String email);
    void requestOtp(int id, int type, String name, String mobile_number, String phone, String email, String code,String imageUrl, long randomNumberSdk, String fingerPrintData);
}
