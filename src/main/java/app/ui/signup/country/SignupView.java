/*
 * Screen callbacks for sign-up: an invalid-OTP signal and navigation home.
 */
package app.ui.signup.country;

import app.ui.base.SessionView;

public interface SignupView extends SessionView {
    void onInvalidOtp();

    void proceedToHome();
}
