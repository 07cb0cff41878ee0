/*
 * Drives the tutor's course-admin screens in Robolectric and checks both the screen and the data
 * the Backend rule holds afterwards. Data is seeded with direct HTTP calls through post and
 * course, the screen is opened with intent extras, and clicks, typed text and simulated activity
 * results move it on. Results leave through result intents, started intents or later GET calls.
 * The tutor role is set before each test, ahead of any screen being opened.
 */
package app.videostore;

import static app.videostore.StudyMaterialScreensTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser;
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity;
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity;
import co.valmera.app.ui.common.videostore.zalnoRia.selectReceipt.RecommendReceiptActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** A tutor's course admin (faculties, subcategories, editing, settings, recommending) run from the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseAdminScreensTest {
    @Rule
    public final Backend store = new Backend();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen opens with the tutor role already stored.
        store.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    private int post(String path, String body) throws Exception {
        // Reads the top-level id of the reply; a reply without an id field makes getAsInt fail and
        // the test stop.
        return store.sendJson("POST", path, body).getAsJsonObject().get("id").getAsInt();
    }

    private JsonObject course(int id) throws Exception {
        // Unwraps courseData.courseDetailModel, the object whose name, description and
        // subCategoryIds the edit tests check.
        return store.sendJson("GET", "v2/course/" + id, null).getAsJsonObject().getAsJsonObject("courseData").getAsJsonObject("courseDetailModel");
    }

    @Test
    public void facultyIsAddedByMobileNumber() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        StoreFacultiesActivity screen = open(StoreFacultiesActivity.class, new Intent(Backend.app(), StoreFacultiesActivity.class).putExtra("PARAM_COURSE_ID", id));

        // With the mobile field still empty, the first click only shows the enter-mobile prompt;
        // the second click, after a number is typed, adds the faculty.
        click(screen, R.id.btn_add);
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.enter_mobile_number)));

        ((EditText) screen.findViewById(R.id.et_tag_name)).setText("9876543210");
        click(screen, R.id.btn_add);
        // The faculty was added by number alone, so the row shows the mobile number.
        assertEquals("9876543210", faculties(screen));
        assertEquals("9876543210", store.sendJson("GET", "v2/course/coowner/" + id, null).getAsJsonObject().getAsJsonObject("allFacultiesModel")
                .getAsJsonObject("facultiesModel").getAsJsonArray("facultiesInfoList").get(0).getAsJsonObject().get("mobile").getAsString());
    }

    private static String faculties(Activity screen) {
        RecyclerView rows = laidOut(screen, R.id.rv_faculties);
        StringBuilder names = new StringBuilder();
        // Reads only the rows attached to the recycler view and joins their faculty texts with
        // commas, for example two rows give "Asha,Ravi".
        for (int i = 0; i < rows.getChildCount(); i++) names.append(i == 0 ? "" : ",").append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_store_faculty)).getText());
        return names.toString();
    }

    @Test
    public void facultyIsRemovedFromItsRow() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        // Seeds two co-owners straight through the API so the screen opens with two rows.
        store.sendJson("POST", "v2/course/coowner/" + id, "{\"tutorContacts\":[{\"name\":\"Asha\",\"mobile\":\"9876543210\"},{\"name\":\"Ravi\",\"mobile\":\"9876543211\"}]}");
        StoreFacultiesActivity screen = open(StoreFacultiesActivity.class, new Intent(Backend.app(), StoreFacultiesActivity.class).putExtra("PARAM_COURSE_ID", id));
        assertEquals("Asha,Ravi", faculties(screen));

        click(laidOut(screen, R.id.rv_faculties).getChildAt(0).findViewById(R.id.iv_faculty_delete));
        // Removal needs the confirming dialog's positive button; the delete icon alone only opens
        // the dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Ravi", faculties(screen));
        assertEquals(1, store.sendJson("GET", "v2/course/coowner/" + id, null).getAsJsonObject().getAsJsonObject("allFacultiesModel")
                .getAsJsonObject("facultiesModel").getAsJsonArray("facultiesInfoList").size());
    }

    @Test
    public void subcategoryIsCreatedTickedAndHandedBack() throws Exception {
        int maths = post("v2/course/category", "{\"name\":\"Maths\",\"tabCategoryId\":1}");
        MultiItemSelectActivity screen = open(MultiItemSelectActivity.class, new Intent(Backend.app(), MultiItemSelectActivity.class).putExtra("PARAM_CATEGORY_ID", maths));
        assertEquals("Maths", screen.getTitle().toString());

        ((EditText) screen.findViewById(R.id.et_tag_name)).setText("Algebra");
        click(screen, R.id.btn_add);
        assertEquals("Algebra", listed(screen));
        ListView list = screen.findViewById(R.id.list_items);
        // Ticking the new subcategory must come before done, because done hands back only ticked
        // items.
        shadowOf(list).performItemClick(0);
        click(screen, R.id.btn_done);

        // The picked items come back as NameId parcelables under PARAM_ITEMS in the result intent.
        ArrayList<NameId> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("PARAM_ITEMS");
        assertEquals(1, picked.size());
        assertEquals("Algebra", picked.get(0).getName());
        assertTrue(picked.get(0).getId() > maths); // the id the stand-in gave the new subcategory
    }

    @Test
    public void courseIsEditedWithThePickedSubcategories() throws Exception {
        int maths = post("v2/course/category", "{\"name\":\"Maths\",\"tabCategoryId\":1}");
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        EditCourseActivity screen = open(EditCourseActivity.class, new Intent(Backend.app(), EditCourseActivity.class)
                .putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_CATEGORY_ID", maths).putExtra("PARAM_COURSE_NAME", "Algebra"));

        click(screen, R.id.btn_add);
        // Add starts the subcategory picker for a result; the category id must be passed through,
        // and the -1 default makes a missing extra fail the check.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiItemSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(maths, pick.getIntExtra("PARAM_CATEGORY_ID", -1));
        ArrayList<NameId> picked = new ArrayList<>();
        picked.add(new NameId("Linear equations", 41));
        // Hands back a picked subcategory as if the picker had returned it, so saving has an id to
        // send.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("PARAM_ITEMS", picked));

        ((EditText) screen.findViewById(R.id.et_name)).setText("Algebra I");
        ((EditText) screen.findViewById(R.id.et_description)).setText("First steps");
        click(screen, R.id.btn_save);

        assertTrue(screen.isFinishing());
        JsonObject held = course(id);
        assertEquals("Algebra I", held.get("name").getAsString());
        assertEquals("First steps", held.get("description").getAsString());
        // The saved course holds exactly the picked ids, serialised as the JSON array [41].
        assertEquals("[41]", held.get("subCategoryIds").toString());
    }

    @Test
    public void courseWithoutANameIsNotSaved() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        // No name extra is given, so the name field stays empty when save is clicked.
        EditCourseActivity screen = open(EditCourseActivity.class, new Intent(Backend.app(), EditCourseActivity.class).putExtra("PARAM_COURSE_ID", id));

        click(screen, R.id.btn_save);

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.enter_valid_name), ((EditText) screen.findViewById(R.id.et_name)).getError().toString());
        // A failed save leaves the server copy unchanged.
        assertEquals("Algebra", course(id).get("name").getAsString());
    }

    @Test
    public void onlineBatchIsDeletedFromItsSettings() throws Exception {
        // The batch code ON12 is the only key the settings screen gets, through PARAM_BATCH_CODE.
        store.send("POST", "v2/batches/create/x", "{\"batchCode\":\"ON12\",\"batchName\":\"Online\",\"batchStartDate\":0}");
        OnlineBatchSettingsActivity screen = open(OnlineBatchSettingsActivity.class, new Intent(Backend.app(), OnlineBatchSettingsActivity.class).putExtra("PARAM_BATCH_CODE", "ON12"));

        click(screen, R.id.btn_delete);

        // A successful delete closes the screen with RESULT_OK for its caller.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Fetching the overview afterwards must throw FileNotFoundException; any reply means the
        // delete did not reach the server, and the AssertionError fails the test.
        try {
            store.send("GET", "v2/batches/ON12/overview", null);
            throw new AssertionError("the batch is still held");
        } catch (java.io.FileNotFoundException gone) {
            // 404: no such batch
        }
    }

    @Test
    public void studentsArePickedAndTakenToTheRecommendation() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        post("v2/course/recommend/users", "{\"name\":\"Asha\"}");
        int ravi = post("v2/course/recommend/users", "{\"name\":\"Ravi\"}");
        RecommendReceiptActivity screen = open(RecommendReceiptActivity.class, new Intent(Backend.app(), RecommendReceiptActivity.class).putExtra("PARAM_COURSE_ID", id));
        assertEquals("Asha,Ravi", listed(screen));

        // Done with nobody ticked shows the select-students prompt and starts no activity.
        click(screen, R.id.btn_done);
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.select_students)));

        ((EditText) screen.findViewById(R.id.et_search)).setText("rav");
        // The search filter runs as posted work on the main looper, so the looper is idled before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi", listed(screen));
        // Position 0 of the filtered list is Ravi, not Asha, because filtering on "rav" left only
        // one row.
        shadowOf((ListView) screen.findViewById(R.id.list_items)).performItemClick(0);
        click(screen, R.id.btn_done);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalnoRiaActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<RecommendUser> chosen = next.getParcelableArrayListExtra("PARAM_LIST");
        assertEquals(1, chosen.size());
        // The student passed on is identified by the id the server gave Ravi, not by a list
        // position.
        assertEquals(ravi, (int) chosen.get(0).getId());
    }

    @Test
    public void aStudentRemovedFromTheCapsulesIsNoLongerTickedInTheList() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\"}");
        int asha = post("v2/course/recommend/users", "{\"name\":\"Asha\"}");
        RecommendReceiptActivity screen = open(RecommendReceiptActivity.class, new Intent(Backend.app(), RecommendReceiptActivity.class).putExtra("PARAM_COURSE_ID", id));
        ListView students = screen.findViewById(R.id.list_items);
        shadowOf(students).performItemClick(0);
        assertTrue(students.isItemChecked(0));

        // Each ticked student also appears in the rv_selected list; removing it there must untick
        // the same row in the main list.
        click(laidOut(screen, R.id.rv_selected).getChildAt(0).findViewById(R.id.iv_remove));
        assertFalse(students.isItemChecked(0));

        shadowOf(students).performItemClick(0);
        click(screen, R.id.btn_done);
        // After re-ticking, done passes on exactly one entry for Asha, so the removed and re-added
        // pick is not counted twice.
        ArrayList<RecommendUser> chosen = shadowOf(screen).getNextStartedActivity().getParcelableArrayListExtra("PARAM_LIST");
        assertEquals(1, chosen.size());
        assertEquals(asha, (int) chosen.get(0).getId());
    }
}
