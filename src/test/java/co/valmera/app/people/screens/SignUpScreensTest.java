package co.valmera.app.people.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.Intent;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Signing in and up from the screens against the backend stand-in: the OTP checked, a new user registered, a demo booked. */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensTest {
    private static final String MOBILE = "9876543210";

    @Rule
    public final Backend backend = new Backend();

    /** The OTP screen's request: the session id, and the OTP the SMS carried. */
    private String[] otpSentTo(String mobile) throws Exception {
        long session = backend.sendJson("POST", "v2/otp/generate", "{mobile:'" + mobile + "'}").getAsJsonObject()
                .getAsJsonObject("data").get("sessionId").getAsLong();
        return new String[]{String.valueOf(session), backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString()};
    }

    private CheckUserActivity checkUser(String mobile, String otp, long session) {
        CheckUserActivity screen = open(CheckUserActivity.class, new Intent().putExtra(CheckUserActivity.PARAM_MOBILE_EMAIL, mobile)
                .putExtra(CheckUserActivity.PARAM_SESSION_ID, session));
        type(screen, R.id.et_otp, otp);
        click(screen, R.id.btn_verify);
        return screen;
    }

    private void assertOpensHome(android.app.Activity screen) {
        assertEquals(LoginLandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewNumberIsSentToSignUpWhichRegistersTheUserAndOpensHome() throws Exception {
        String[] otp = otpSentTo(MOBILE);
        CheckUserActivity check = checkUser(MOBILE, otp[1], Long.parseLong(otp[0]));
        Intent signUp = shadowOf(check).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signUp.getComponent().getClassName());

        SignupActivity screen = open(SignupActivity.class, signUp);
        type(screen, R.id.et_name, "Asha");
        type(screen, R.id.et_email, "asha@example.org");
        click(screen, R.id.btn_sign_up);
        assertOpensHome(screen);
        assertNotNull(backend.dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), backend.dm.getCount());
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), backend.dm.getCachedUserId());
    }

    @Test
    public void aWrongOtpAtSignUpClosesItUnregistered() throws Exception {
        String[] otp = otpSentTo(MOBILE);
        SignupActivity screen = open(SignupActivity.class, new Intent().putExtra(SignupActivity.PARAM_MOBILE_EMAIL, MOBILE)
                .putExtra(SignupActivity.PARAM_OTP, "0000").putExtra(SignupActivity.PARAM_SESSION_ID, Long.parseLong(otp[0])));
        type(screen, R.id.et_name, "Asha");
        click(screen, R.id.btn_sign_up);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(backend.dm.getAuthToken());
    }

    @Test
    public void aRegisteredUserLogsInWithTheOtp() throws Exception {
        String[] first = otpSentTo(MOBILE);
        SignupActivity signUp = open(SignupActivity.class, new Intent().putExtra(SignupActivity.PARAM_MOBILE_EMAIL, MOBILE)
                .putExtra(SignupActivity.PARAM_OTP, first[1]).putExtra(SignupActivity.PARAM_SESSION_ID, Long.parseLong(first[0])));
        type(signUp, R.id.et_name, "Asha");
        click(signUp, R.id.btn_sign_up);
        backend.dm.clearSession();

        String[] otp = otpSentTo(MOBILE);
        CheckUserActivity screen = checkUser(MOBILE, otp[1], Long.parseLong(otp[0]));
        assertOpensHome(screen);
        assertNotNull(backend.dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), backend.dm.getCount());
    }

    @Test
    public void bookingADemoSendsTheLead() throws Exception {
        SignUpTypeActivity screen = open(SignUpTypeActivity.class, new Intent());
        type(screen, R.id.et_name, "Asha");
        type(screen, R.id.et_mobile, MOBILE);
        click(screen, R.id.btn_book);
        assertEquals(screen.getString(R.string.appointment_booked), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonObject lead = backend.sendJson("GET", "users/leads", null).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(MOBILE, lead.get("mobile").getAsString());
        assertEquals("Asha", lead.get("name").getAsString());
    }
}
