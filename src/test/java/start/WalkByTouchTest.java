/*
 * Drives the app by synthetic touches on a 360 by 740 dp screen. The test backend gets a
 * registered tutor, a batch and a notification. The launcher intent then opens the login, and the
 * tutor signs in by OTP, taps the batch card under the Batches tab and opens the notification
 * panel. Each touch call first asserts through onScreen that the control is visible inside its
 * window, then sends a down and an up to the root at its centre and checks that the click landed.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.di.models.LoginFragment;
import app.ui.binding.FragmentLoginSignupBinding;

import co.valmera.app.R;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Backend;
import testsupport.Screens;

/** A tutor on a phone of 360 by 740 dp goes from the launcher to a batch and to the notifications by touch alone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkByTouchTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aTutorReachesABatchAndTheNotificationsByTouch() throws Exception {
        // Type 3 is a tutor. This only registers the user and signs out any session, so the
        // sign-in below is done by touch.
        Screens.registered(backend, "9800000003", "Asha", 3);
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"PHY1\",\"batchName\":\"Physics Morning\",\"batchStartDate\":\"2026-12-01\"}");
        backend.send("POST", "v2/notifications", "{\"message\":\"Fees due\",\"type\":\"PUSH\"}");
        // The activity that the manifest marks as the launcher is opened, and Screens.next follows
        // the screen it starts to the login.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = Screens.next(Screens.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch));
        // waitFor gives up after about 5 s without failing, so a form that never appears shows up
        // as a NullPointerException on the next line.
        Screens.waitFor(() -> form(login) != null);
        FragmentLoginSignupBinding form = form(login).binding;
        // The field is touched to focus it, then filled directly rather than key by key.
        touch(form.etMobile);
        form.etMobile.setText("9800000003");
        touch(form.llProceed);
        Screens.waitFor(() -> login.findViewById(R.id.et_enter_otp) != null);
        touch(login.findViewById(R.id.et_enter_otp));
        Screens.type(login, R.id.et_enter_otp, Screens.otp(backend, "9800000003"));
        touch(login.findViewById(R.id.ll_verify_otp));
        // Verifying the OTP starts one screen, which starts the home, hence two steps.
        Activity home = Screens.next(Screens.next(login));
        assertEquals(HomeActivity.class, home.getClass());

        touch(labelled(home.findViewById(R.id.bottom_view), "Batches"));
        Screens.waitFor(() -> Screens.shows(home.getWindow().getDecorView(), "Physics Morning"));
        // findViewById gives the first card in the tree; with one batch created it is Physics
        // Morning's.
        touch(home.findViewById(R.id.card_view));
        // Only the intent is checked; the batch details screen is never opened.
        Intent batch = shadowOf(home).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("PHY1", batch.getStringExtra("PARAM_BATCH_CODE"));

        touch(home.findViewById(R.id.iv_notification_panel));
        Activity landing = Screens.next(home);
        touch(landing.findViewById(R.id.btn_notifications));
        Activity panel = Screens.next(landing);
        assertEquals(NotificationPanelActivity.class, panel.getClass());
        Screens.waitFor(() -> Screens.shows(panel.getWindow().getDecorView(), "Fees due"));
        onScreen(panel.findViewById(R.id.text_notification_count));
        onScreen(labelled(panel.findViewById(R.id.rv_notification), "Fees due"));
    }

    /**
     * Null until a LoginFragment fills the frame, which makes it usable as a wait condition.
     */
    private static LoginFragment form(Activity login) {
        Fragment step = ((LoginLandingActivity) login).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return step instanceof LoginFragment ? (LoginFragment) step : null;
    }

    /** Asserts that the view is shown with a size and wholly inside its window, and returns its centre. */
    private static float[] onScreen(View view) {
        assertNotNull(view);
        Screens.idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        // For example, a view at window position 16,600 of 328 by 48 px passes only if 600 + 48
        // fits in the root's height, and its centre is 180,624.
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Touches the control at its centre, as a finger would, and asserts that the touch reached it. */
    private static void touch(View control) {
        float[] centre = onScreen(control);
        boolean[] reached = {false};
        // performClick sends a clicked accessibility event through the view's own delegate, so
        // seeing it here proves the touch reached this control and not a neighbour.
        View.AccessibilityDelegate watch = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED) reached[0] = true;
                super.sendAccessibilityEvent(host, eventType);
            }
        };
        View.AccessibilityDelegate before = control.getAccessibilityDelegate();
        control.setAccessibilityDelegate(watch);
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        // Both events land on the centre, the up 50 ms after the down, and go in at the root so
        // the hierarchy's own hit testing picks the target.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        Screens.idle(); // a view performs its click from the looper
        control.setAccessibilityDelegate(before);
        // Focus also counts, for a field that takes focus on touch without sending a click.
        assertTrue(name(control) + " is not reached by a touch", reached[0] || control.hasFocus());
    }

    private static String name(View view) {
        try {
            // A view with no id, or an unknown one, throws here and is named by its toString.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException noName) {
            return view.toString();
        }
    }

    /** The view under the root that shows the text, or the clickable one that holds it. */
    private static View labelled(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), text);
                // The first match in child order wins, and a clickable parent replaces a label
                // that is not clickable. So for a clickable row holding a plain Batches text, the
                // row is returned, and it passes upward unchanged.
                if (found != null) return found.isClickable() || !root.isClickable() ? found : root;
            }
        }
        return null;
    }
}
