package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.model.ApiUrls;
import app.di.models.LoginFragment;

import co.valmera.app.R;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests do to a screen under Robolectric: sign in from the launcher, open it and the next one, run its main looper, click, type, read a snackbar, find a text, lay out a list, wait. */
public final class Screens {
    private Screens() {
    }

    /** Opens the screen with the intent (its extras, addressed to the screen) and runs what it posted. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /** An app that views any content:// document, as a PDF viewer on a device. */
    public static void installDocumentViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewerActivity");
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataScheme("content");
        views.addDataType("*/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, views);
    }

    /** The screen that the screen opened last, opened (waits for it at most 5 s). */
    public static Activity next(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return start(shadowOf(screen).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * The user of the mobile number (type 3 tutor, 1 student, 2 parent), registered with the stand-in as its admin side
     * would, signs in from the launcher by OTP (whoever the app held signed out) and reaches the role's home: the user's id.
     */
    public static int signIn(Backend backend, String mobile, String name, int type) throws Exception {
        int id = registered(backend, mobile, name, type);
        fromTheLauncher(backend, mobile);
        return id;
    }

    /** The user registered with the stand-in as its admin side would (whoever the app held signed out): the user's id. */
    public static int registered(Backend backend, String mobile, String name, int type) throws Exception {
        backend.dm.clearSession();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        backend.send("PUT", "v2/org/settings/login?orgId=" + ApiUrls.INSTANCE.getOrgId() + "&orgCode=" + ApiUrls.INSTANCE.getOrgCode(), "{\"mobileRegex\":\"[0-9]{10}\","
                + "\"toShowAlternateOption\":0,\"guestLoginEnabled\":0,\"isParentLoginAvailable\":1,\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}");
        String session = backend.sendJson("POST", "v2/otp/generate", "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        return backend.sendJson("POST", "v2/users/register", "{\"orgId\":" + ApiUrls.INSTANCE.getOrgId() + ",\"name\":\"" + name + "\",\"type\":" + type + ",\"otp\":\"" + otp(backend, mobile)
                + "\",\"sessionId\":" + session + ",\"contact\":{\"mobile\":\"" + mobile + "\"}}").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsInt();
    }

    /** The registered user signs in from the launcher (the mobile number, then the OTP from the stand-in's outbox): the role's home that the app opens. */
    public static Activity fromTheLauncher(Backend backend, String mobile) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = next(start(launch));
        waitFor(() -> ((LoginLandingActivity) login).getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LoginFragment);
        LoginFragment form = (LoginFragment) ((LoginLandingActivity) login).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        form.binding.etMobile.setText(mobile);
        click(form.binding.llProceed);
        waitFor(() -> login.findViewById(R.id.et_enter_otp) != null);
        type(login, R.id.et_enter_otp, otp(backend, mobile));
        click(login, R.id.ll_verify_otp);
        return next(next(login));
    }

    /** The OTP that the stand-in last sent to the login. */
    public static String otp(Backend backend, String mobile) throws Exception {
        return backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity screen) throws InterruptedException {
        for (int i = 0; ; i++) { // waits for the background call whose answer it shows, at most 5 s
            TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null || i == 50) return text == null ? null : text.getText().toString();
            Thread.sleep(100);
            idle();
        }
    }

    /** Whether a text view under the view (or the view itself) shows exactly the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A list under the view, measured and laid out so that its rows are children. */
    public static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static RecyclerView laidOut(Activity screen, int id) {
        return laidOut(screen.getWindow().getDecorView(), id);
    }

    /** Scrolls the list to its last row, laid out as on a phone's screen, and runs what that posted (a list that pages asks for its next page). */
    public static void scrollToTheEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        idle();
    }

    public interface Check {
        boolean done() throws Exception;
    }

    /** Runs the main looper until the check holds (background calls answered), at most 5 s. */
    public static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 50 && !check.done(); i++) {
            Thread.sleep(100);
            idle();
        }
    }
}
