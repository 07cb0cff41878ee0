/*
 * Holds one Long sessionId, null when the body lacks it.
 */
package co.valmera.app.data.model.login_signup_otp;

public class GenerateOtpResponse {
    private Long sessionId;

    public Long getSessionId() {
        return sessionId;
    }
}
