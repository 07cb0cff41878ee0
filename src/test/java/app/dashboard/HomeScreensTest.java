package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.wellenia.WelleNiaFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The home screen run against the stand-in: the signed-in tutor's session, the organisation's bottom tabs, each with its card feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void homeLoadsTheSessionAndShowsEachTabWithItsCards() throws Exception {
        backend.send("PUT", "v2/users/details", "{\"data\":{\"tutorId\":7,\"premiumStatus\":0,\"premiumExpiry\":0,\"user\":{\"id\":7,\"type\":3,\"name\":\"Meera\",\"mobile\":\"919876543210\",\"isRenewalPending\":0}}}");
        // the organisation as the server sends it: its name, every numeric setting off
        JsonObject org = new JsonObject();
        org.addProperty("orgName", "Bright Tutorials");
        for (java.lang.reflect.Field f : OrganizationDetails.class.getDeclaredFields()) {
            if (f.getType() == Integer.class || f.getType() == Long.class) org.addProperty(f.getName(), 0);
        }
        backend.send("PUT", "v2/org/details", org.toString());
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":["
                + "{\"name\":\"Home\",\"query\":\"{ home }\"},{\"name\":\"Courses\",\"query\":\"{ courses }\",\"showSearch\":1}]}}");
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[{\"type\":{\"name\":\"TEXT_LIST\"},\"query\":\"{ notes }\",\"cacheKey\":\"k1\"}]},\"isFromRenderedData\":0}");
        backend.putGraph("{ notes }", "{\"title\":\"Latest notes\"}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Backend.app(), HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.tab_layout_home);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Courses", tabs.getTabAt(1).getText().toString());
        assertTrue(Backend.app().getDataManager().getUserPhone().contains("Bright Tutorials"));

        WelleNiaFragment first = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof WelleNiaFragment && first == null) first = (WelleNiaFragment) f;
        RecyclerView feed = first.requireView().findViewById(R.id.recyclerView);
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 4000);
        }
        assertEquals("Latest notes", ((TextView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }
}
