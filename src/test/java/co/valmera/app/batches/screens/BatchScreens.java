package co.valmera.app.batches.screens;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model.ApiUrls;
import app.di.models.LoginFragment;
import app.ui.binding.FragmentLoginSignupBinding;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** What the batch screen tests share: the stand-in with a tutor logged in, Rx on the calling thread, batches made through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class BatchScreens {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.dm.setRetryCount4(AppHelper.UserRole.TUTOR.getValue());
    }

    /** Adds a fragment to a plain screen, as its host would. */
    static <F extends Fragment> F host(F fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    /** The first text field under a view (a dialog's input). */
    static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** A user of the organisation (type 3 tutor, 1 student) registered as its admin side would: the registration's data (the user's ids). */
    JsonObject registered(String mobile, String name, int type) throws Exception {
        String session = backend.sendJson("POST", "v2/otp/generate", "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        return backend.sendJson("POST", "v2/users/register", "{\"orgId\":" + ApiUrls.INSTANCE.getOrgId() + ",\"name\":\"" + name + "\",\"type\":" + type + ",\"otp\":\""
                + otp(mobile) + "\",\"sessionId\":" + session + ",\"contact\":{\"mobile\":\"" + mobile + "\"}}").getAsJsonObject().getAsJsonObject("data");
    }

    private String otp(String mobile) throws Exception {
        return backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
    }

    /** The screen that the screen opened, once it has (the app's calls answered). */
    private static Intent started(Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** That user, registered, signs in from the launcher (the splash, the OTP login) as far as the role's home opening: the registration's data. */
    JsonObject signedIn(String mobile, String name, int type) throws Exception {
        backend.dm.clearSession();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(), "{\"mobileRegex\":\"[0-9]{10}\",\"toShowAlternateOption\":0,"
                + "\"guestLoginEnabled\":0,\"isParentLoginAvailable\":1,\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}");
        JsonObject user = registered(mobile, name, type);
        LoginLandingActivity login = open(LoginLandingActivity.class, started(open(KSplashActivity.class, new Intent(Intent.ACTION_MAIN))));
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LoginFragment);
        FragmentLoginSignupBinding form = ((LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).binding;
        form.etMobile.setText(mobile);
        click(form.llProceed);
        waitFor(() -> login.findViewById(R.id.et_enter_otp) != null);
        type(login, R.id.et_enter_otp, otp(mobile));
        click(login, R.id.ll_verify_otp);
        started(open(LoginLandingActivity.class, started(login)));
        return user;
    }

    /** A tutor signed in (the batches it creates are its own). */
    void signedInTutor(String mobile) throws Exception {
        signedIn(mobile, "Tutor " + mobile, AppHelper.UserRole.TUTOR.getValue());
    }

    /** A student who signed up by mobile and name: their id. */
    int signedUp(String mobile, String name) throws Exception {
        return registered(mobile, name, AppHelper.UserRole.STUDENT.getValue()).get("studentId").getAsInt();
    }

    /** A student signed in: their id. */
    int signedInStudent(String mobile, String name) throws Exception {
        return signedIn(mobile, name, AppHelper.UserRole.STUDENT.getValue()).get("studentId").getAsInt();
    }

    /** Creates a batch through the app's own call (the signed-in tutor's, who owns it) with those students (ids). */
    void batch(String code, String name, int... studentIds) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("batchName", name);
        body.addProperty("batchCode", code);
        body.addProperty("batchStartDate", "2026-12-01");
        JsonArray ids = new JsonArray();
        for (int id : studentIds) ids.add(id);
        body.add("studentIds", ids);
        backend.dm.createBatch(backend.dm.getAuthToken(), body, "x").blockingFirst();
    }

    JsonObject overview(String code) throws Exception {
        return backend.sendJson("GET", "v2/batches/" + code + "/overview", null).getAsJsonObject().getAsJsonObject("data");
    }
}
