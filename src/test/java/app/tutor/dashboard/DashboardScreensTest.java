/*
 * Hosts the dashboard fragment and the upgrade-to-pro sheet in a fresh activity per test against
 * the backend rule. The dashboard is checked once with stored data and once with nothing stored,
 * where the server's message must appear. The sheet is checked for its phone-number prompt.
 */
package app.tutor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.shows;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The tutor's dashboard tab and the upgrade-to-pro sheet's missing phone number, run against the stand-in (an upgrade request from the home drawer: HomeScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest {
    @Rule
    public final Backend backend = new Backend();
    private BaseActivity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void theTutorsDashboardIsLoadedAndShown() throws Exception {
        // An empty batch list is enough for the fragment to load; the title comes from the value
        // stored by setAppVersion2 below.
        backend.send("PUT", "tutors/dashboard", "{\"batches\":[]}");
        Backend.app().getDataManager().setAppVersion2("Bright Tutorials");

        DashboardFragment dashboard = new DashboardFragment();
        // commitNow attaches the fragment at once, and idling the main looper then runs any queued
        // tasks before the title is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bright Tutorials", ((TextView) dashboard.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aDashboardTheServerCannotGiveShowsItsMessage() {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashboardFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was stored at tutors/dashboard in this test, so the server's not-found message
        // must appear somewhere in the window.
        assertTrue(shows(host.getWindow().getDecorView(), "Nothing at /tutors/dashboard"));
    }

    /**
     * Shows the sheet under its own tag, idles so the dialog's view exists, and returns that view.
     */
    private View upgradeSheet() {
        UpgradeProTutorFragment sheet = new UpgradeProTutorFragment();
        sheet.show(host.getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    @Test
    public void anUpgradeRequestWithoutAPhoneNumberAsksForOne() throws Exception {
        View sheet = upgradeSheet();
        sheet.findViewById(R.id.btn_upgrade).performClick();

        assertEquals(host.getString(R.string.enter_phone_number), ((TextView) sheet.findViewById(R.id.tv_status)).getText().toString());
        // No callback request was stored, so pressing upgrade without a number sent nothing.
        assertEquals(0, backend.sendJson("GET", "v3/receiveCallBack", null).getAsJsonObject().getAsJsonArray("requests").size());
    }
}
