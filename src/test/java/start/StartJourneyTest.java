/*
 * Runs the app from its launcher and login screens under Robolectric against the Backend test
 * rule, checking which activity each step starts. setUp gives the device an ANDROID_ID and stores
 * the organisation's login settings on the backend under the org id and code from ApiUrls, which
 * the splash then loads. The private helpers chain together: register creates a user of a given
 * type with an OTP read from the backend, askOtp types the mobile number into the login form, and
 * logIn enters the OTP and follows the two started intents to a home screen, building each
 * activity by hand. next and until idle the main looper with short sleeps in between, so network
 * replies posted back to it can arrive.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.model.ApiUrls;
import app.di.models.LoginFragment;
import app.ui.binding.FragmentLoginSignupBinding;

import co.valmera.app.R;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The program from its launcher: the organisation's settings, OTP login of each role to its own home, a refused OTP. */
@RunWith(RobolectricTestRunner.class)
public class StartJourneyTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Settings are stored for this build's org id and code; the first test reads mobileRegex
        // back after the splash has loaded them.
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(), "{\"mobileRegex\":\"[0-9]{10}\",\"toShowAlternateOption\":0,\"guestLoginEnabled\":0,\"isParentLoginAvailable\":1,"
                + "\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}");
    }

    /** Runs the main looper until the screen opens another one (the app's calls come back on it). */
    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 100 rounds of idling followed by a 50 ms sleep, about 5 seconds, before it returns
        // null; callers then fail with a NullPointerException when they read the intent's
        // component.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(50);
        }
        return null;
    }

    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Uses the same bound as next but returns quietly if the condition never holds, leaving
        // the caller's next assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theLauncherLoadsTheSettingsAndOpensTheLogin() throws Exception {
        // The manifest's launch intent is passed to KSplashActivity, so the splash sees the same
        // intent a launcher tap would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        KSplashActivity splash = Robolectric.buildActivity(KSplashActivity.class, launch).setup().get();
        Intent login = next(splash);
        assertEquals(LoginLandingActivity.class.getName(), login.getComponent().getClassName());
        // The splash must have fetched and stored the organisation settings by the time it opens
        // the login.
        assertEquals("[0-9]{10}", backend.dm.getOrgSettings().data.mobileRegex);
        LoginLandingActivity landing = Robolectric.buildActivity(LoginLandingActivity.class, login).setup().get();
        assertEquals("nothing answers a continue button", View.GONE, landing.findViewById(R.id.btn_continue).getVisibility());
    }

    /** Registers a user of the organisation with the stand-in, as its admin side would. */
    private void register(String mobile, int type) throws Exception {
        // Generating an OTP returns a session id, which register must send along with the OTP read
        // back for that number.
        String session = backend.sendJson("POST", "v2/otp/generate", "{\"mobile\":\"" + mobile + "\"}")
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        // Types 1, 2 and 3 lead to the student, parent and tutor homes in the tests below.
        backend.send("POST", "v2/users/register", "{\"orgId\":" + ApiUrls.INSTANCE.getOrgId() + ",\"name\":\"User " + mobile
                + "\",\"type\":" + type + ",\"otp\":\"" + otp(mobile) + "\",\"sessionId\":" + session + ",\"contact\":{\"mobile\":\"" + mobile + "\"}}");
    }

    private String otp(String mobile) throws Exception {
        // The OTP is read back from the backend for the number rather than received by SMS.
        return backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
    }

    /** The login screen as the splash opens it, up to the OTP step for the mobile number. */
    private LoginLandingActivity askOtp(String mobile) throws Exception {
        // Mode 0 is the extra the splash passes; the form is usable only once a LoginFragment sits
        // in frameLayout.
        LoginLandingActivity login = Robolectric.buildActivity(LoginLandingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginLandingActivity.class).putExtra("mode", 0)).setup().get();
        until(() -> step(login) instanceof LoginFragment);
        // The fragment's binding is used directly to type the number and tap proceed; the OTP
        // field appears only after the backend answers.
        FragmentLoginSignupBinding form = ((LoginFragment) step(login)).binding;
        form.etMobile.setText(mobile);
        form.llProceed.performClick();
        until(() -> login.findViewById(R.id.et_enter_otp) != null);
        return login;
    }

    private static Fragment step(LoginLandingActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Logs in by OTP from the login screen; returns the screen the signed-in start opens. */
    private Activity logIn(String mobile) throws Exception {
        LoginLandingActivity login = askOtp(mobile);
        ((EditText) login.findViewById(R.id.et_enter_otp)).setText(otp(mobile));
        // The OTP is read after askOtp, so it matches the request the login form has just made.
        login.findViewById(R.id.ll_verify_otp).performClick();
        // Verifying starts LoginLandingActivity again as the signed-in start, and building that
        // one leads on to the role's home.
        Intent start = next(login);
        LoginLandingActivity signedIn = Robolectric.buildActivity(LoginLandingActivity.class, start).setup().get();
        Intent home = next(signedIn);
        // The home class is loaded by name from the intent, so any home the app picks is built and
        // the callers assert on its class.
        return Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
    }

    @Test
    public void aTutorLogsInByOtpAndReachesTheDashboard() throws Exception {
        // Two home tabs are stored before login, and the dashboard shows them by name in the same
        // order.
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"},{\"name\":\"Courses\",\"query\":\"{ courses }\"}]}}");
        register("9800000003", 3);
        Activity home = logIn("9800000003");
        assertEquals(HomeActivity.class, home.getClass());
        until(() -> ((TabLayout) home.findViewById(R.id.tab_layout_home)).getTabCount() == 2);
        assertEquals("Home", ((TabLayout) home.findViewById(R.id.tab_layout_home)).getTabAt(0).getText().toString());
    }

    @Test
    public void aStudentAndAParentEachReachTheirOwnHome() throws Exception {
        register("9800000001", 1);
        assertEquals(StudentHomeActivity.class, logIn("9800000001").getClass());
        // clearSession signs the student out so that the parent's login starts from an empty
        // session.
        backend.dm.clearSession();
        register("9800000002", 2);
        assertEquals(ParentHomeActivity.class, logIn("9800000002").getClass());
    }

    @Test
    public void aWrongOtpIsRefusedOnTheScreen() throws Exception {
        register("9800000003", 3);
        LoginLandingActivity login = askOtp("9800000003");
        ((EditText) login.findViewById(R.id.et_enter_otp)).setText("0000");
        login.findViewById(R.id.ll_verify_otp).performClick();
        TextView error = login.findViewById(R.id.tv_error_info);
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.invalid_otp_try_again), error.getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aDeepLinkOpensTheScreenThatTheRouterNames() throws Exception {
        // DeepLinkActivity reads the link JSON from EXTRA_DEEPLINK and starts the screen the
        // router maps it to, here CouponListing for COUPON_LIST.
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)
                .putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{\"screen\":\"COUPON_LIST\"}")).setup().get();
        assertEquals(CouponListing.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
    }
}
