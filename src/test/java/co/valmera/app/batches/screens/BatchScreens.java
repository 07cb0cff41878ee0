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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model.ApiUrls;
import app.di.models.LoginFragment;
import app.ui.binding.FragmentLoginSignupBinding;
import app.util.AppHelper;

import co.valmera.app.R;

import co.valmera.app.ui.base.BaseActivity;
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

    /** A tutor signed in at the stand-in, kept by the app as its login keeps one (user and tutor id; the batches it creates are its own). */
    void signedInTutor(String mobile) throws Exception {
        JsonObject login = backend.signedIn(mobile, "Tutor " + mobile);
        backend.dm.setPageSize(login.get("tutorId").getAsInt());
        backend.dm.setCurrentUserId(login.getAsJsonObject("user").get("id").getAsInt());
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

    /** A user of the organisation (type 3 tutor, 1 student, 2 parent) registered with the stand-in, as its admin side would: the user's id. */
    int registered(String mobile, String name, int type) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(), "{\"mobileRegex\":\"[0-9]{10}\",\"toShowAlternateOption\":0,"
                + "\"guestLoginEnabled\":0,\"isParentLoginAvailable\":1,\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}");
        String session = backend.sendJson("POST", "v2/otp/generate", "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        return backend.sendJson("POST", "v2/users/register", "{\"orgId\":" + ApiUrls.INSTANCE.getOrgId() + ",\"name\":\"" + name + "\",\"type\":" + type + ",\"otp\":\"" + otp(mobile)
                + "\",\"sessionId\":" + session + ",\"contact\":{\"mobile\":\"" + mobile + "\"}}").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsInt();
    }

    /** The registered user signs in from the launcher (the mobile number, then the OTP from the stand-in's outbox): the role's home that the app opens. */
    Activity fromTheLauncher(String mobile) throws Exception {
        Activity login = next(open(KSplashActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
        waitFor(() -> ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LoginFragment);
        FragmentLoginSignupBinding form = ((LoginFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.frameLayout)).binding;
        form.etMobile.setText(mobile);
        click(form.llProceed);
        waitFor(() -> login.findViewById(R.id.et_enter_otp) != null);
        type(login, R.id.et_enter_otp, otp(mobile));
        click(login, R.id.ll_verify_otp);
        return next(next(login));
    }

    /** The screen that the screen opened next, opened (waits at most 5 s). */
    static Activity next(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        return open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
    }

    private String otp(String mobile) throws Exception {
        return backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
    }
}
