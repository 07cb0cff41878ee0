/*
 * Declares what a check-user screen needs from its presenter: checking a mobile number or email,
 * verifying an OTP, logging in as a guest for an organisation, leaving topics and checking whether
 * the user is logged in.
 */
package e.a.a.w.c.checkuser;

import app.network.api.ApiDelegate;
import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface CheckUserMvpPresenter<V extends SessionView> extends PresenterView<V> {
    void unsubscribeFromTopics(String token);

    void fetchOrganisation(int orId);

    boolean isValidMobile(String mobile);

    boolean isValidEmail(String email);

    @Override
    ApiDelegate getDataManager();

    void verifyOtp(String mobileEmail, String otp, int identifier, long sessionId, int orgId, String deviceId);

    boolean isLoggedIn();
}
