/*
 * Drives the category screen, which hosts a CategoryBottomSheet that the tests look up by its
 * simple class name as tag. setUp seeds categories 1 and 2 with no parent, plus 11 and 12 as
 * children of 1. The sheet lists the top level first. Applying a category that has children swaps
 * the list to them, and applying a leaf saves it and finishes the screen. Other tests make one
 * backend route fail and expect the server's message in a snackbar, and recreate the activity to
 * check that exactly one sheet survives and still saves.
 */
package co.valmera.app.ui.common.chatV2.options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.options.CategoryBottomSheet;
import app.util.AppHelper;
import co.valmera.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** The organisation's categories (job 22): pick a category, then its sub-category, and save the choice. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        // Entries with parentId are children and are not in the first list: only ids 1 and 2 show
        // there.
        backend.send("POST", "standin/org/categories", "[{\"id\":1,\"name\":\"Science\"},{\"id\":2,\"name\":\"Arts\"},"
                + "{\"id\":11,\"name\":\"Physics\",\"parentId\":1},{\"id\":12,\"name\":\"Chemistry\",\"parentId\":1}]");
    }

    private static RecyclerView categories(Fragment sheet) {
        return laidOut(sheet.requireView(), R.id.rvCategories);
    }

    /**
     * Collects the tvName text of each laid-out row in order. It counts laid-out children, not
     * adapter items.
     */
    private static List<String> names(Fragment sheet) {
        List<String> names = new ArrayList<>();
        RecyclerView list = categories(sheet);
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        return names;
    }

    @Test
    public void picksACategoryThenASubCategoryAndSavesIt() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(CategoryBottomSheet.class.getSimpleName());
        waitFor(() -> names(sheet).size() == 2);
        assertEquals(List.of("Science", "Arts"), names(sheet));

        // Picks row 0, id 1, which has children. Applying shows ids 11 and 12 in place of the top
        // level.
        categories(sheet).getChildAt(0).findViewById(R.id.tvName).performClick();
        View apply = sheet.requireView().findViewById(R.id.btn_apply_filter);
        apply.performClick();
        waitFor(() -> names(sheet).contains("Physics"));
        assertEquals(List.of("Physics", "Chemistry"), names(sheet));

        // Applying with no child picked shows a toast and saves nothing.
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_select_any_subcategory), ShadowToast.getTextOfLatestToast());

        // Picking id 11 and applying finishes the screen. The mapped list is expected to be
        // exactly [11], without its parent 1.
        categories(sheet).getChildAt(0).findViewById(R.id.tvName).performClick();
        apply.performClick();
        waitFor(activity::isFinishing);
        assertEquals("Categories saved", ShadowToast.getTextOfLatestToast());
        assertEquals("[11]", backend.send("GET", "standin/org/categories/mapped", null));
    }

    @Test
    public void categoriesTheServerFailsToLoadShowItsMessage() throws Exception {
        // This route override makes the load fail with status 500. The Failure's message is
        // expected word for word in the snackbar.
        backend.server.route("GET /v2/orgCat/get", (q, body) -> {
            throw new standin.BackendServer.Failure(500, "Categories are unavailable");
        });
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals("Categories are unavailable", snackbar(activity));
    }

    @Test
    public void aSaveTheServerRefusesShowsItsMessageAndKeepsTheSheet() throws Exception {
        // The save route fails here. The error is shown, and the sheet's content stays visible
        // instead of closing.
        backend.server.route("POST /v2/orgCat/map", (q, body) -> {
            throw new standin.BackendServer.Failure(500, "Categories are locked");
        });
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(CategoryBottomSheet.class.getSimpleName());
        waitFor(() -> names(sheet).size() == 2);
        categories(sheet).getChildAt(1).findViewById(R.id.tvName).performClick();
        sheet.requireView().findViewById(R.id.btn_apply_filter).performClick();
        assertEquals("Categories are locked", snackbar(activity));
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.llContent).getVisibility());
    }

    @Test
    public void theSheetIsStillThereAfterARotation() throws Exception {
        ActivityController<CategoryActivity> screen = Robolectric.buildActivity(CategoryActivity.class).setup();
        Fragment first = screen.get().getSupportFragmentManager().findFragmentByTag(CategoryBottomSheet.class.getSimpleName());
        waitFor(() -> names(first).size() == 2);

        // recreate() tears the activity down and rebuilds it, as a rotation does. Counting every
        // CategoryBottomSheet among the fragments shows whether a new sheet was added beside the
        // restored one.
        CategoryActivity activity = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> sheets = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof CategoryBottomSheet) sheets.add(f);
        assertEquals(1, sheets.size());
        Fragment sheet = sheets.get(0);
        waitFor(() -> names(sheet).size() == 2);

        // Row 1 is id 2, which has no seeded children, so a single apply saves it directly and the
        // mapping is [2].
        categories(sheet).getChildAt(1).findViewById(R.id.tvName).performClick();
        sheet.requireView().findViewById(R.id.btn_apply_filter).performClick();
        waitFor(activity::isFinishing);
        assertEquals("[2]", backend.send("GET", "standin/org/categories/mapped", null));
    }
}
