package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests do to a screen under Robolectric: open it, run its main looper, click, type, read a snackbar, find a text, lay out a list, wait. */
public final class Screens {
    private Screens() {
    }

    /** Opens the screen with the intent (its extras, addressed to the screen) and runs what it posted. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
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
