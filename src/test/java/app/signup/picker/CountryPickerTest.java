/*
 * Opens the country bottom sheet in a bare activity with three countries and India as the current
 * one, then drives its search box and views. Every pick goes through the callback into chosen.
 * Searches run through query, which idles the main looper so the filtered list is in place before
 * it is counted.
 */
package app.signup.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.signups.CountryResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

/** Country picker of the sign-up: search by name or by code, pick from the list or the current country. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    private final CountryResponse india = new CountryResponse("India", "91", "IN", false);
    private final CountryResponse indonesia = new CountryResponse("Indonesia", "62", "ID", false);
    private final CountryResponse usa = new CountryResponse("United States", "1", "US", false);
    /**
     * One-slot holder for the country the sheet's callback received; it stays null until a pick.
     */
    private final CountryResponse[] chosen = new CountryResponse[1];
    private CountryBottomSheet sheet;
    private RecyclerView list;
    private SearchView search;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet = new CountryBottomSheet(activity, india, new ArrayList<>(Arrays.asList(india, indonesia, usa)), c -> chosen[0] = c);
        sheet.buildContentView();
        sheet.show();
        list = sheet.findViewById(R.id.rv_country);
        search = sheet.findViewById(co.april2019.raksha.R.id.search_view);
    }

    private void query(String text) {
        search.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByNameThenPickFromTheList() {
        // Matching ignores case: "indo" is found in "Indonesia" but not in "India", where the
        // fourth letter differs, so one row remains.
        query("indo");
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout pass the lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(indonesia, chosen[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void digitsSearchTheCodeAndAnEmptyQueryRestoresTheList() {
        // Digits match the dialling code by containment: "1" is in "91" and "1" but not in "62",
        // giving two rows; "62" then leaves only Indonesia.
        query("1");
        assertEquals(2, list.getAdapter().getItemCount());
        query("62");
        assertEquals(1, list.getAdapter().getItemCount());
        query("");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingTheCurrentCountryPicksIt() {
        TextView current = sheet.findViewById(R.id.tv_country_name);
        // The current country reads as its two-letter code, three spaces, its name and its
        // dialling code in parentheses.
        assertEquals("IN   India (91)", current.getText().toString());
        current.performClick();
        assertSame(india, chosen[0]);
        assertFalse(sheet.isShowing());
    }
}
