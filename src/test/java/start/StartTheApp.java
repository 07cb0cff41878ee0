package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.model.ApiUrls;

import co.valmera.app.data.network.NetworkSingleton;
import co.valmera.app.ui.meltedor.util.NetworkUrls;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendServer;
import standin.SocketServer;

/**
 * The README's start command, not a test (the build's test run leaves it out):
 * `mvn -B test -Dtest=StartTheApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * It starts the backend stand-in and the live socket server, launches the manifest's launcher activity under Robolectric with the
 * app's own Application, and follows the screens that the app itself opens; for each it writes its
 * activity and visible texts to target/start/screens.txt and a PNG of it beside.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTheApp {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        SocketServer live = new SocketServer();
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        live.serveChat(backend);
        // the organisation that the app names, registered with the stand-in as its admin side would
        JsonObject settings = JsonParser.parseString("{\"mobileRegex\":\"[0-9]{10}\",\"toShowAlternateOption\":0,\"guestLoginEnabled\":0,"
                + "\"isParentLoginAvailable\":1,\"loginType\":0,\"isRetryViaCallEnabled\":0,\"isMobileVerificationRequired\":1,\"deviceCountry\":\"IN\"}").getAsJsonObject();
        backend.putOrganisation(Integer.parseInt(ApiUrls.INSTANCE.getOrgId()), ApiUrls.INSTANCE.getOrgCode(), settings);
        File out = new File("target/start");
        out.mkdirs();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try (PrintWriter screens = new PrintWriter(new File(out, "screens.txt"), "UTF-8")) {
            for (int n = 1; next != null && n <= 10; n++) {
                Class<? extends Activity> type;
                try {
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException notInTheBuild) {
                    screens.println(n + ". " + next.getComponent().getClassName() + " (not in the build)");
                    break;
                }
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                next = settle(activity);
                View root = activity.getWindow().getDecorView();
                screens.println(n + ". " + type.getName());
                texts(root, screens);
                png(root, new File(out, n + "-" + type.getSimpleName() + ".png"));
            }
        }
        backend.stop();
        live.stop();
    }

    /** Lets the screen's calls to the stand-in come back, and answers the next screen that it opens. */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(100);
        }
        return null;
    }

    private static void texts(View view, PrintWriter screens) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screens.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), screens);
        }
    }

    private static void png(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
