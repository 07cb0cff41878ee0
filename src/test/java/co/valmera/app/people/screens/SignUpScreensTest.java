/*
 * Drives the sign-in, sign-up, guest-login and demo-booking screens under Robolectric against the
 * HTTP backend the Backend rule provides. Each test asserts both what a screen starts next and
 * what the backend and stored session hold afterwards. Each test opens its own screen, fills views
 * with type and click, and reads results from Robolectric's shadows: the next started activity,
 * finishing state, latest toast or dialog. The OTP flows keep one order: the backend generates an
 * OTP for a number, the test reads back the OTP it recorded for that login, and then types it into
 * a screen with the returned session id. The prompt helper leaves the opened prompt and the OTP
 * screen's intent in fields for the test that called it.
 */
package co.valmera.app.people.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.model.ApiUrls;
import app.di.models.LoginFragment;
import app.di.models.WelcomeSlideFragment;

import app.util.AppHelper;
import app.util.DeeplinkRouter;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.splash.OrgSettingsResponse;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Signing in and up from the screens against the backend stand-in: the OTP checked, a new user registered, a demo booked. */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensTest {
    /**
     * Ten digits, so it matches the [0-9]{10} mobileRegex one test puts into the org settings,
     * while the five-digit number typed into the prompt is rejected.
     */
    private static final String MOBILE = "9876543210";

    @Rule
    public final Backend backend = new Backend();

    /** The device's id, which the OTP screen sends with the OTP (Robolectric's device has none until one is set). */
    private static void aDeviceWithAnId() {
        android.provider.Settings.Secure.putString(Backend.app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** The OTP screen's request: the session id, and the OTP the SMS carried. */
    private String[] otpSentTo(String mobile) throws Exception {
        // The generate call's reply carries the session under data.sessionId. The second call asks
        // the backend for the OTP it recorded for this login.
        long session = backend.sendJson("POST", "v2/otp/generate", "{mobile:'" + mobile + "'}").getAsJsonObject()
                .getAsJsonObject("data").get("sessionId").getAsLong();
        // Slot 0 holds the session id as a decimal string and slot 1 the OTP, so callers parse
        // slot 0 back to a long.
        return new String[]{String.valueOf(session), backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString()};
    }

    /**
     * Opens the OTP check with the number and session id as extras, then types the OTP and taps
     * verify. What it starts next depends on the number: an unregistered one leads to sign-up, a
     * registered one straight home.
     */
    private CheckUserActivity checkUser(String mobile, String otp, long session) {
        CheckUserActivity screen = open(CheckUserActivity.class, new Intent().putExtra(CheckUserActivity.PARAM_MOBILE_EMAIL, mobile)
                .putExtra(CheckUserActivity.PARAM_SESSION_ID, session));
        type(screen, R.id.et_otp, otp);
        click(screen, R.id.btn_verify);
        return screen;
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so a caller must not
     * have read the started activity before this check.
     */
    private void assertOpensHome(android.app.Activity screen) {
        assertEquals(LoginLandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewNumberIsSentToSignUpWhichRegistersTheUserAndOpensHome() throws Exception {
        String[] otp = otpSentTo(MOBILE);
        CheckUserActivity check = checkUser(MOBILE, otp[1], Long.parseLong(otp[0]));
        // Verify with a number nobody has registered starts SignupActivity rather than home.
        Intent signUp = shadowOf(check).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signUp.getComponent().getClassName());

        // The sign-up screen is opened with the very intent verify started, so the number, OTP and
        // session extras reach it unchanged.
        SignupActivity screen = open(SignupActivity.class, signUp);
        type(screen, R.id.et_name, "Asha");
        type(screen, R.id.et_email, "asha@example.org");
        click(screen, R.id.btn_sign_up);
        assertOpensHome(screen);
        // A completed sign-up leaves a token, the tutor role and the logged-in mode stored.
        assertNotNull(backend.dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), backend.dm.getUserType());
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), backend.dm.getLoginMode());
    }

    @Test
    public void aWrongOtpAtSignUpClosesItUnregistered() throws Exception {
        String[] otp = otpSentTo(MOBILE);
        // A real session id paired with the OTP "0000", so the registration request fails on the
        // OTP alone.
        SignupActivity screen = open(SignupActivity.class, new Intent().putExtra(SignupActivity.PARAM_MOBILE_EMAIL, MOBILE)
                .putExtra(SignupActivity.PARAM_OTP, "0000").putExtra(SignupActivity.PARAM_SESSION_ID, Long.parseLong(otp[0])));
        type(screen, R.id.et_name, "Asha");
        click(screen, R.id.btn_sign_up);
        // On that failure the screen finishes, starts nothing and no token is stored.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(backend.dm.getAuthToken());
    }

    @Test
    public void aRegisteredUserLogsInWithTheOtp() throws Exception {
        String[] first = otpSentTo(MOBILE);
        // Registers the number through the sign-up screen first, so the second OTP round finds a
        // registered user.
        SignupActivity signUp = open(SignupActivity.class, new Intent().putExtra(SignupActivity.PARAM_MOBILE_EMAIL, MOBILE)
                .putExtra(SignupActivity.PARAM_OTP, first[1]).putExtra(SignupActivity.PARAM_SESSION_ID, Long.parseLong(first[0])));
        type(signUp, R.id.et_name, "Asha");
        click(signUp, R.id.btn_sign_up);
        backend.dm.clearSession();

        String[] otp = otpSentTo(MOBILE);
        // Because the number is registered now, verify goes home instead of to sign-up.
        CheckUserActivity screen = checkUser(MOBILE, otp[1], Long.parseLong(otp[0]));
        assertOpensHome(screen);
        assertNotNull(backend.dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), backend.dm.getUserType());
    }

    @Test
    public void bookingADemoSendsTheLead() throws Exception {
        // Booking needs no OTP: only the name and number are typed before the book button.
        SignUpTypeActivity screen = open(SignUpTypeActivity.class, new Intent());
        type(screen, R.id.et_name, "Asha");
        type(screen, R.id.et_mobile, MOBILE);
        click(screen, R.id.btn_book);
        assertEquals(screen.getString(R.string.appointment_booked), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The first lead the backend lists must carry exactly the typed number and name.
        JsonObject lead = backend.sendJson("GET", "users/leads", null).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(MOBILE, lead.get("mobile").getAsString());
        assertEquals("Asha", lead.get("name").getAsString());
    }
    /**
     * Set by verifiedFromThePrompt. The guest sign-up test reads it after that helper returns.
     */
    private LoginBottomSheetActivity prompt;
    /**
     * The intent the prompt started for a result. It is kept to pair the OTP screen's result with
     * that request in receiveResult.
     */
    private Intent otpIntent;

    /** The guest's sign-up prompt (prompt), as a guest's deeplink opens it, with the mobile entered and verified on the OTP screen it opens. */
    private OtpActivity verifiedFromThePrompt(String otpBefore) throws Exception {
        aDeviceWithAnId();
        // the prompt as a guest's deeplink opens it (the resources tab's openGuestLogin, a card's UTIL_LOGIN_REGISTRATION)
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("UTIL_LOGIN_REGISTRATION");
        link.setParamOne("level_0");
        // A bare activity serves as the caller only so the router has something to start the
        // prompt from.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Routed with the guest role value, which is the case the deeplink sends to the sign-up
        // prompt.
        DeeplinkRouter.INSTANCE.handleDeeplink(caller, link, AppHelper.UserRole.GUEST.getValue());
        Intent opened = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).getNextStartedActivityForResult(); // the same start, as Robolectric also lists it
        assertEquals(LoginBottomSheetActivity.class.getName(), opened.getComponent().getClassName());
        LoginBottomSheetActivity screen = prompt = open(LoginBottomSheetActivity.class, opened);
        // The mobile field and done button live in the fragment tagged SIGN_UP_SHEET, not in the
        // activity's own layout.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("SIGN_UP_SHEET").requireView();

        ((EditText) sheet.findViewById(R.id.et_mobile)).setText("98765");
        // The five-digit number is refused with the check_entered_number toast. The null from
        // getNextStartedActivityForResult shows no OTP screen was started.
        click(sheet.findViewById(R.id.bt_done));
        assertEquals(screen.getString(R.string.check_entered_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ((EditText) sheet.findViewById(R.id.et_mobile)).setText(MOBILE);
        click(sheet.findViewById(R.id.bt_done));
        // With a valid number, the prompt starts the OTP screen for a result.
        otpIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(OtpActivity.class.getName(), otpIntent.getComponent().getClassName());
        // A copy of the intent opens the OTP screen, and the original stays in otpIntent for the
        // result hand-back.
        OtpActivity otp = open(OtpActivity.class, new Intent(otpIntent));
        // toString keeps JSON quoting, so the wait compares quoted text. It ends once the recorded
        // OTP differs from otpBefore, which is "null" when none was generated yet. For example, a
        // previous OTP 1234 is passed as "\"1234\"", so the loop waits for the OTP the screen
        // requested itself.
        waitFor(() -> !backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").toString().equals(otpBefore));
        type(otp, R.id.et_enter_otp, backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").getAsString());
        click(otp, R.id.ll_verify_otp);
        // The OTP screen finishes once verified. Its result code and intent are then handed to the
        // prompt as the answer to otpIntent, and idle runs what the prompt posts in response.
        waitFor(otp::isFinishing);
        shadowOf(screen).receiveResult(otpIntent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        idle();
        return otp;
    }

    @Test
    public void aGuestSignsUpFromThePromptWithTheVerifiedNumber() throws Exception {
        // "null" because no OTP was generated for the number before the prompt.
        verifiedFromThePrompt("null");
        LoginBottomSheetActivity screen = prompt;

        // Given the verified unregistered number, the prompt starts sign-up and finishes itself.
        Intent signUp = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        SignupActivity register = open(SignupActivity.class, signUp);
        type(register, R.id.et_name, "Asha");
        click(register, R.id.btn_sign_up);
        assertOpensHome(register);
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), backend.dm.getLoginMode());
        // The backend lists users of type 3 under deleteUsersData. The first entry must be the
        // user the prompt's sign-up just created.
        JsonObject user = backend.sendJson("GET", "v2/users?type=3", null).getAsJsonObject().getAsJsonObject("deleteUsersData")
                .getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Asha", user.get("name").getAsString());
        assertEquals(MOBILE, user.get("mobile").getAsString());
    }

    @Test
    public void aGuestWithARegisteredNumberIsSignedInFromThePromptAndSentHome() throws Exception {
        String[] first = otpSentTo(MOBILE);
        // Registers the number directly through the API, as type 3 in the app's org, so the prompt
        // meets an already registered number.
        backend.send("POST", "v2/users/register", "{name:'Asha', type:3, orgId:" + ApiUrls.INSTANCE.getOrgId() + ", sessionId:" + first[0] + ", otp:'" + first[1] + "', contact:{mobile:'" + MOBILE + "'}}");
        // Passing the first OTP quoted keeps the wait inside the helper from accepting it, so it
        // types only the OTP the OTP screen generated.
        OtpActivity otp = verifiedFromThePrompt("\"" + first[1] + "\"");
        // For a registered number, the OTP screen itself opens home, with no sign-up step in
        // between.
        assertOpensHome(otp);
        assertNotNull(backend.dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), backend.dm.getUserType());
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), backend.dm.getLoginMode());
    }
    @Test
    public void theOtpSentAgainIsTheOneThatVerifies() throws Exception {
        aDeviceWithAnId();
        // Extras are put by their literal keys: the number and login type 0.
        OtpActivity screen = open(OtpActivity.class, new Intent().putExtra("param_mobile_number_or_email", MOBILE).putExtra("PARAM_LOGIN_TYPE", 0));
        // The screen requests an OTP on opening. Until then the backend's otp field is JSON null.
        waitFor(() -> !backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").isJsonNull());
        String first = backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").getAsString();
        click(screen, R.id.tv_send_again);
        // Send again must record a new OTP that differs from the first.
        waitFor(() -> !first.equals(backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").getAsString()));
        String again = backend.sendJson("GET", "standin/otp?login=" + MOBILE, null).getAsJsonObject().get("otp").getAsString();

        // The first OTP no longer verifies once another was sent: the error line shows and the
        // screen stays open.
        type(screen, R.id.et_enter_otp, first);
        click(screen, R.id.ll_verify_otp);
        waitFor(() -> screen.findViewById(R.id.tv_error_info).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error_info).getVisibility());
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_enter_otp, again);
        click(screen, R.id.ll_verify_otp);
        waitFor(screen::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The accepted OTP comes back to the caller as the param_otp_token extra with RESULT_OK.
        assertEquals(again, shadowOf(screen).getResultIntent().getStringExtra("param_otp_token"));
    }

    /** The session is the organisation's guest's: logged in as a guest, with the stand-in's guest token, and the role's home opens. */
    private void assertAGuestGoesHome(android.app.Activity screen) throws Exception {
        waitFor(screen::isFinishing);
        assertOpensHome(screen);
        assertEquals(AppHelper.UserRole.GUEST.getValue(), backend.dm.getUserType());
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), backend.dm.getLoginMode());
        // The backend's session lookup for the stored token reports type 0 for a guest session.
        assertEquals(0, backend.sendJson("GET", "standin/session/user?x-access-token=" + backend.dm.getAuthToken(), null)
                .getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void aGuestLogsInFromTheLoginScreenWhenTheOrganisationAllowsIt() throws Exception {
        aDeviceWithAnId();
        // Org login settings with guestLoginEnabled 1 and a device country.
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(),
                "{\"mobileRegex\":\"[0-9]{10}\",\"toShowAlternateOption\":0,\"guestLoginEnabled\":1,\"isParentLoginAvailable\":1,"
                + "\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}");
        LoginLandingActivity screen = open(LoginLandingActivity.class, new Intent());
        // The guest option shows only after the landing screen has read these settings, hence the
        // wait.
        waitFor(() -> screen.findViewById(R.id.cl_guest_login).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_guest_login).getVisibility());
        click(screen, R.id.tv_guest_login);
        assertAGuestGoesHome(screen);
    }

    @Test
    public void theLoginIsGatedOnlyWhenTheServerForcesAnUpdateForTheOrg() throws Exception {
        // Settings with guest login off and no forced update: the landing screen shows the
        // LoginFragment and no dialog.
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(),
                "{\"toShowAlternateOption\":0,\"guestLoginEnabled\":0,\"isParentLoginAvailable\":1,\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1}");
        LoginLandingActivity form = open(LoginLandingActivity.class, new Intent());
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LoginFragment);
        assertNull(ShadowDialog.getLatestDialog());

        // Any forceUpdate object for the org code, even an empty one, is enough for the next
        // landing screen to gate the login with an update dialog.
        backend.send("PUT", "orgs/forceUpdate?orgCode=" + ApiUrls.INSTANCE.getOrgCode(), "{\"forceUpdate\":{}}");
        open(LoginLandingActivity.class, new Intent());
        androidx.appcompat.app.AlertDialog gate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals("Update the app to continue", ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aGuestLogsInFromTheCheckUserScreen() throws Exception {
        // Org settings are set locally from JSON with guest login enabled, with no HTTP call, so
        // the check screen shows the guest option right on opening without waiting.
        backend.dm.setOrgSettings(new Gson().fromJson("{data:{guestLoginEnabled:1}}", OrgSettingsResponse.class));
        CheckUserActivity screen = open(CheckUserActivity.class, new Intent().putExtra(CheckUserActivity.PARAM_MOBILE_EMAIL, MOBILE));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_guest_login).getVisibility());
        click(screen, R.id.tv_guest_login);
        assertAGuestGoesHome(screen);
    }

    /** The welcome slides are hosted nowhere in the code: shown here in a plain activity. */
    @Test
    public void welcomeSlidesShowTheWelcomeThenTheAppsPoints() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Pages 0 and 1 are added under tags "0" and "1". commitNow builds their views at once, so
        // requireView works on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WelcomeSlideFragment.Companion.newInstance(0), "0")
                .add(android.R.id.content, WelcomeSlideFragment.Companion.newInstance(1), "1").commitNow();
        View welcome = host.getSupportFragmentManager().findFragmentByTag("0").requireView();
        View second = host.getSupportFragmentManager().findFragmentByTag("1").requireView();
        // Page 0 shows welcome_to formatted with the app name.
        assertEquals(String.format(host.getString(R.string.welcome_to), host.getString(R.string.app_name)),
                ((TextView) welcome.findViewById(R.id.tv_page_info)).getText().toString());
        // Page 1's heading is entry 0 of splash_revamp_text, while its subheading is entry 1 of
        // splash_revamp_sub_text.
        assertEquals(host.getResources().getStringArray(R.array.splash_revamp_text)[0], ((TextView) second.findViewById(R.id.tv_page_info)).getText().toString());
        assertEquals(host.getResources().getStringArray(R.array.splash_revamp_sub_text)[1],
                ((TextView) second.findViewById(R.id.tv_page_info_subheading)).getText().toString());
    }
}
