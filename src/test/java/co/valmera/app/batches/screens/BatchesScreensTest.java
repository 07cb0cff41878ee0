/*
 * Drives the tutor's batch screens under Robolectric against the test backend and checks both what
 * each screen shows and what the backend holds afterwards. Each test seeds data through the
 * backend or the app's own data calls, opens an activity or hosts a fragment, clicks through it
 * and then reads the batch back through the overview endpoint. Screens that start another screen
 * are chained by hand: the next started intent is read from the shadow, opened as a new activity,
 * and any result is fed back to the caller. A batch can only be made once a tutor is signed in,
 * because it is created with the current auth token.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.batch.list.BatchesFragment;
import app.util.AppHelper;
import app.wellenia.WelleNiaFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tutor's batches from their screens: the lists, creating (or duplicating with students) and editing a batch. */
public class BatchesScreensTest extends BatchScreens {

    @Test
    public void tutorSeesAllBatchesWithTheirCountAndOpensOne() throws Exception {
        // Rows keep creation order, so row 0 is the first batch created here and row 1 is the
        // second.
        batch("PHY1", "Physics", 7, 8);
        batch("CHE1", "Chemistry");
        // The list is loaded when the activity starts, so both batches have to exist before it
        // opens.
        AllBatchesActivity all = open(AllBatchesActivity.class, AllBatchesActivity.getInstance(RuntimeEnvironment.getApplication(), 0));
        RecyclerView list = all.findViewById(R.id.rv_batches);
        // The list is laid out at a fixed size, so each row has a child view that can be read and
        // clicked.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tv_batch_name)).getText().toString());
        // With two batches the count label reads "2 batches".
        assertEquals("2 batches", ((TextView) all.findViewById(R.id.tv_batch_count)).getText().toString());

        // Row 1 is the second batch created, so the details screen should receive its code.
        click(list.getChildAt(1).findViewById(R.id.card_view));
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CHE1", next.getStringExtra("PARAM_BATCH_CODE"));
    }

    @Test
    public void aTutorWithNoBatchesIsToldSoOnTheBatchesTab() throws Exception {
        // The tutor is only registered here, so the launcher does the sign-in and the home screen
        // starts with no batches.
        registered(backend, "9000000012", "Tutor 9000000012", AppHelper.UserRole.TUTOR.getValue());
        HomeActivity home = (HomeActivity) fromTheLauncher(backend, "9000000012");
        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(AppHelper.AppScreen.BATCHES.getValue()));
        idle();
        // With no batches the count label shows zero, and the empty-state text is also on screen.
        assertEquals("0 batches", ((TextView) home.findViewById(R.id.tv_batch_count)).getText().toString());
        TextView none = home.findViewById(R.id.tv_no_batch_text);
        assertTrue(none.isShown());
        assertEquals(home.getString(R.string.label_no_batches_to_display), none.getText().toString());
    }

    /** A tutor (the mobile) registered and signed in from the launcher to her home, its feed's card linking to the archived batches, with her batch PHY1 (Physics) archived. */
    private HomeActivity homeWithTheArchivedBatchesLinkAndPhysicsArchived(String mobile) throws Exception {
        // Registering and signing in must come before the batch is created and archived below,
        // since those calls use the current auth token.
        registered(backend, mobile, "Tutor " + mobile, AppHelper.UserRole.TUTOR.getValue());
        // A home tab configuration with a single tab whose content comes from the "{ home }" graph
        // query.
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        // The home query returns one TEXT_LIST card whose own content comes from the "{ batches }"
        // query.
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[{\"type\":{\"name\":\"TEXT_LIST\"},\"query\":\"{ batches }\",\"cacheKey\":\"k1\"}]},\"isFromRenderedData\":0}");
        // That card's view-all link deep-links to the archived-batches screen, which is where
        // clickTheCardsLink leads.
        backend.putGraph("{ batches }", "{\"title\":\"Your batches\",\"viewAll\":{\"text\":\"Archived batches\",\"deeplink\":{\"screen\":\"SCREEN_BATCHES_ARCHIVE\"}}}");
        HomeActivity home = (HomeActivity) fromTheLauncher(backend, mobile);
        batch("PHY1", "Physics");
        // The batch is archived straight through the data call, with the force flag set.
        backend.dm.getArchiveBatches(backend.dm.getAuthToken(), JsonParser.parseString("{\"batchCode\":\"PHY1\",\"isArchive\":1,\"isForcefully\":1}").getAsJsonObject()).blockingFirst();
        return home;
    }

    @Test
    public void theArchivedBatchesLinkListsTheArchivedBatchWithoutTheNoBatchesText() throws Exception {
        HomeActivity home = homeWithTheArchivedBatchesLinkAndPhysicsArchived("9000000013");
        clickTheCardsLink(home);
        AllBatchesActivity archived = (AllBatchesActivity) next(home);
        // Only the archived batch is listed, and because the list is not empty the empty-state
        // text stays hidden.
        assertEquals(1, laidOut(archived, R.id.rv_batches).getAdapter().getItemCount());
        assertFalse(archived.findViewById(R.id.tv_no_batch_text).isShown());
    }

    @Test
    public void theArchivedBatchesRefusedForAnExpiredTokenAreLoadedAgainAsTheArchivedOnes() throws Exception {
        HomeActivity home = homeWithTheArchivedBatchesLinkAndPhysicsArchived("9000000014");
        // This second batch stays active, so it must not show up in the archived list.
        batch("CHE1", "Chemistry");
        java.util.concurrent.atomic.AtomicBoolean expired = new java.util.concurrent.atomic.AtomicBoolean(true);
        // The first request for batch details is refused with 401; getAndSet flips the flag, so
        // every later request goes through this route without being refused.
        backend.server.route("GET /v2/batches/details", (q, body) -> {
            if (expired.getAndSet(false)) throw new standin.BackendServer.Failure(401, "Access token expired");
            return null;
        });
        clickTheCardsLink(home);
        AllBatchesActivity archived = (AllBatchesActivity) next(home);
        RecyclerView list = archived.findViewById(R.id.rv_batches);
        // The reload after the 401 can finish after the first idle, so the test keeps idling and
        // laying out until rows appear.
        waitFor(() -> { idle(); layout(list); return list.getAdapter().getItemCount() > 0; });
        // A single Physics row shows that the reload after the refusal still asks for archived
        // batches only, not for every batch.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tv_batch_name)).getText().toString());
    }

    @Test
    public void batchesTabListsBatchesAndACardOpensTheBatch() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        // Hosted on a plain activity rather than the home screen. The signed-in tutor's sign-up
        // button must stay hidden.
        BatchesFragment batches = host(BatchesFragment.Companion.newInstance(0));
        assertFalse(batches.getView().findViewById(R.id.bt_signup).isShown());
        RecyclerView list = batches.getView().findViewById(R.id.rv_batches);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the card starts the details screen with the batch code as an extra.
        click(list.getChildAt(0).findViewById(R.id.card_view));
        Intent next = shadowOf(batches.requireActivity()).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHY1", next.getStringExtra("PARAM_BATCH_CODE"));
    }

    @Test
    public void batchesTabOffersTheStudyMaterialOnceItHoldsAFolder() throws Exception {
        // No tutor is signed in through the launcher here; the batch uses the tutor session set up
        // before each test.
        batch("PHY1", "Physics");
        View material = host(BatchesFragment.Companion.newInstance(0)).getView().findViewById(R.id.b_view_study_material);
        // Without any folder the study-material button is hidden.
        assertEquals(View.GONE, material.getVisibility());

        // After a folder is added, a new fragment is hosted, so this check sees a load made after
        // the folder exists.
        backend.send("POST", "v2/folders", "{\"name\":\"Notes\",\"parentFolderId\":0}");
        BatchesFragment batches = host(BatchesFragment.Companion.newInstance(0));
        material = batches.getView().findViewById(R.id.b_view_study_material);
        assertEquals(View.VISIBLE, material.getVisibility());
        click(material);
        assertEquals(FreeResourcesActivity.class.getName(), shadowOf(batches.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorCreatesABatchAndATakenCodeIsFlagged() throws Exception {
        // PHY1 is made taken first, so typing it into the form should raise the code error.
        batch("PHY1", "Physics");
        CreateBatchActivity create = open(CreateBatchActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.et_batch_name)).setText("Biology");
        EditText code = create.findViewById(R.id.et_batch_code);
        code.setText("PHY1");
        // idle runs the code check before the error's visibility is read; the same holds after
        // BIO1 is typed.
        idle();
        assertEquals(View.VISIBLE, create.findViewById(R.id.tv_batch_code_error).getVisibility());
        code.setText("BIO1");
        idle();
        assertEquals(View.GONE, create.findViewById(R.id.tv_batch_code_error).getVisibility());
        // A successful create finishes the screen with RESULT_OK, and the backend then holds the
        // batch under the new code.
        click(create.findViewById(R.id.btn_create_batch));
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("Biology", overview("BIO1").get("name").getAsString());
    }

    /** The SelectActivity that the screen opened: adds the item (when asked) and picks it; the pick goes back to the screen. */
    private void pick(Activity from, String name, boolean add) {
        // Reading the started-for-result intent removes it from the queue, so each pick handles
        // exactly one opened selector.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        SelectActivity select = open(SelectActivity.class, started);
        // When add is true, the item is typed into the add dialog's first text field and
        // confirmed, so it shows up in the list before it is picked.
        if (add) {
            click(select.findViewById(R.id.btn_add));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            input(dialog.getWindow().getDecorView()).setText(name);
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        ListView list = select.findViewById(R.id.lv_items);
        // Every row whose item equals the name is clicked, with position and id both set to the
        // row index.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (name.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        // The selector's result intent is handed back to the calling screen by hand, and idle lets
        // that screen show the pick.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();
    }

    /** Tutor Meera (her id), whom the admin side made premium (her user details), signed in from the launcher to her home, its feed's card linking to CREATE_BATCH. */
    private int premiumTutorAtHomeWithTheCreateBatchLink() throws Exception {
        // Registers the tutor and keeps the id so ownership can be checked later. The user details
        // below then mark that id as premium with no expiry.
        int meera = registered(backend, "9876543210", "Meera", 3);
        backend.send("PUT", "v2/users/details", "{\"data\":{\"tutorId\":" + meera + ",\"premiumType\":\"premium\",\"premiumStatus\":1,\"premiumExpiry\":0,"
                + "\"user\":{\"id\":" + meera + ",\"type\":3,\"name\":\"Meera\",\"mobile\":\"9876543210\",\"isRenewalPending\":0}}}");
        JsonObject org = new JsonObject();
        org.addProperty("orgName", "Bright Tutorials");
        // Every Integer or Long field of OrganizationDetails is given 0, so none of them arrives
        // as null when the organisation details are read.
        for (Field f : OrganizationDetails.class.getDeclaredFields()) if (f.getType() == Integer.class || f.getType() == Long.class) org.addProperty(f.getName(), 0);
        backend.send("PUT", "v2/org/details", org.toString());
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[{\"type\":{\"name\":\"TEXT_LIST\"},\"query\":\"{ batches }\",\"cacheKey\":\"k1\"}]},\"isFromRenderedData\":0}");
        // This card's view-all link deep-links to CREATE_BATCH, so clicking it starts the create
        // screen.
        backend.putGraph("{ batches }", "{\"title\":\"Your batches\",\"viewAll\":{\"text\":\"Create batch\",\"deeplink\":{\"screen\":\"CREATE_BATCH\"}}}");
        clickTheCardsLink((HomeActivity) fromTheLauncher(backend, "9876543210"));
        return meera;
    }

    /** The link of the home's first card. */
    private static void clickTheCardsLink(HomeActivity home) {
        // Takes the first WelleNiaFragment the home holds; later ones are ignored because tab is
        // no longer null.
        WelleNiaFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof WelleNiaFragment && tab == null) tab = (WelleNiaFragment) f;
        RecyclerView feed = tab.requireView().findViewById(R.id.recyclerView);
        // Three rounds of idle and layout give the feed and its card time to load and bind.
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        for (int pass = 0; pass < 3; pass++) {
            idle();
            // Exact measure specs give the feed a real size; measuring with zeros, as layout does,
            // would leave it no room.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 4000);
        }
        click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewAll));
    }

    @Test
    public void aTutorMadePremiumSignsInAndCreatesABatchFromTheHomeWithItsCategoryCourseAndSubject() throws Exception {
        // The categories are set before the create screen opens, so it builds one radio button per
        // entry, in list order.
        backend.send("PUT", "v3/batches/categories", "{\"list\":[{\"id\":4,\"name\":\"School\"},{\"id\":5,\"name\":\"College\"}]}");
        int meera = premiumTutorAtHomeWithTheCreateBatchLink();
        // The deep link starts the create screen from the application, so the next intent is read
        // from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateBatchActivity.class.getName(), next.getComponent().getClassName());
        CreateBatchActivity create = open(CreateBatchActivity.class, next);
        RadioGroup categories = create.findViewById(R.id.rg_batch_categories);
        assertEquals(2, categories.getChildCount());
        assertEquals("School", ((TextView) categories.getChildAt(0)).getText().toString());
        TextView course = create.findViewById(R.id.tv_batch_course), subject = create.findViewById(R.id.tv_batch_subject);
        // The course field is disabled until a category is chosen.
        assertFalse(course.isEnabled());
        click(categories.getChildAt(0));
        click(course);
        // Neither the course nor the subject exists yet, so both are added in the selector before
        // being picked.
        pick(create, "Class X", true);
        assertEquals("Class X", course.getText().toString());
        click(subject);
        pick(create, "Algebra", true);
        assertEquals("Algebra", subject.getText().toString());
        ((EditText) create.findViewById(R.id.et_batch_name)).setText("Maths");
        ((EditText) create.findViewById(R.id.et_batch_code)).setText("MAT1");
        idle();
        click(create.findViewById(R.id.btn_create_batch));
        assertTrue(create.isFinishing());
        assertEquals("School", overview("MAT1").get("categoryName").getAsString());
        assertEquals("Class X", overview("MAT1").get("courseName").getAsString());
        assertEquals("Algebra", overview("MAT1").getAsJsonArray("subjects").get(0).getAsJsonObject().get("name").getAsString());
        // The owner stored with the batch is the registered tutor's id, the tutor who signed in
        // through the launcher.
        assertEquals(meera, overview("MAT1").get("ownerId").getAsInt());
    }

    @Test
    public void ownerAddsTheCourseAndSubjectFromTheOverview() throws Exception {
        signedInTutor("9000000012");
        backend.send("PUT", "v3/batches/categories", "{\"list\":[{\"id\":4,\"name\":\"School\"}]}");
        // The course already exists under category 4, so it is picked without adding it; only the
        // subject is added.
        backend.send("POST", "tutors/courses", "{\"name\":\"Class X\",\"categoryId\":4}");
        batch("PHY1", "Physics");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        TextView addCourse = details.findViewById(R.id.chips_course);
        // A batch with no course shows the add-course label, and clicking it leads to the update
        // screen.
        assertEquals(details.getString(R.string.add_course), addCourse.getText().toString());
        click(addCourse);
        UpdateBatchActivity update = open(UpdateBatchActivity.class, shadowOf(details).getNextStartedActivity());
        click(((RadioGroup) update.findViewById(R.id.rg_batch_categories)).getChildAt(0));
        click(update.findViewById(R.id.tv_batch_course));
        pick(update, "Class X", false);
        click(update.findViewById(R.id.tv_batch_subject));
        pick(update, "Optics", true);
        click(update.findViewById(R.id.btn_update_batch));
        assertTrue(update.isFinishing());
        assertEquals("Class X", overview("PHY1").get("courseName").getAsString());
        assertEquals("Optics", overview("PHY1").get("subjectName").getAsString());

        // A fresh details screen shows the saved course and subject in place of the add labels.
        BatchDetailsActivity again = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        assertEquals("Class X", ((TextView) again.findViewById(R.id.chips_course)).getText().toString());
        assertEquals("Optics", ((TextView) again.findViewById(R.id.chip_subjects)).getText().toString());
    }

    @Test
    public void tutorDuplicatesABatchWithSomeOfItsStudentsWhoKeepTheirNames() throws Exception {
        // The students sign up first and the tutor signs in last, because batch creates with the
        // current session and the batch must belong to the tutor.
        int asha = signedInStudent("9000000041", "Asha"), ravi = signedInStudent("9000000042", "Ravi");
        signedInTutor("9000000011");
        batch("PHY1", "Physics", asha, ravi);
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // Duplicating starts the create screen, which lists the source batch's two students.
        click(settings, R.id.btn_duplicate_batch);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CreateBatchActivity.class.getName(), next.getComponent().getClassName());
        CreateBatchActivity create = open(CreateBatchActivity.class, next);
        ListView students = create.findViewById(R.id.lv_students);
        assertEquals(2, students.getAdapter().getCount());
        // One click on row 1; the new batch should end up with only the second student.
        students.performItemClick(null, 1, 1);
        ((EditText) create.findViewById(R.id.et_batch_name)).setText("Physics B");
        ((EditText) create.findViewById(R.id.et_batch_code)).setText("PHY2");
        idle();
        click(create, R.id.btn_create_batch);
        assertTrue(create.isFinishing());
        // Reads the current students of the new batch straight from the backend; the student's
        // name must carry over along with the id.
        JsonArray held = backend.sendJson("GET", "v2/batches/PHY2/students?type=current", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
        assertEquals(1, held.size());
        assertEquals(ravi, held.get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals("Ravi", held.get(0).getAsJsonObject().get("name").getAsString());
        // The students tab is asked for, so its list can be read straight away.
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY2").putExtra("param_open_tab", "students"));
        assertEquals("Ravi", ((ListView) details.findViewById(R.id.lv_students)).getAdapter().getItem(0));
    }

    @Test
    public void ownerRenamesABatchFromItsOverview() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(details, R.id.img_edit_batch);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(UpdateBatchActivity.class.getName(), next.getComponent().getClassName());
        UpdateBatchActivity update = open(UpdateBatchActivity.class, next);
        EditText name = update.findViewById(R.id.et_batch_name);
        // The update screen is filled with the batch's current name.
        assertEquals("Physics", name.getText().toString());
        name.setText("Physics XI");
        click(update.findViewById(R.id.btn_update_batch));
        assertTrue(update.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("Physics XI", overview("PHY1").get("name").getAsString());
    }

    @Test
    public void tutorAddsASubjectForTheBatch() throws Exception {
        ArrayList<NameId> given = new ArrayList<>();
        given.add(new NameId("Algebra", 3));
        // The subject selector starts with one given subject. The batch id extra is what the new
        // subject is stored under, as the batchId=5 query below shows.
        Intent intent = SelectActivity.getInstance(RuntimeEnvironment.getApplication(), SelectActivity.TYPE_SUBJECT, 12, given).putExtra("PARAM_BATCH_ID", 5);
        SelectActivity select = open(SelectActivity.class, intent);
        ListView list = select.findViewById(R.id.lv_items);
        assertEquals(1, list.getAdapter().getCount());

        click(select.findViewById(R.id.btn_add));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText("Geometry");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The added subject is appended after the given one, so it sits at index 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Geometry", list.getAdapter().getItem(1));
        String held = backend.send("GET", "v2/batch/subjects?batchId=5", null);
        assertTrue(held.contains("Geometry"));

        // Picking an item finishes the selector with it as a NameId under PARAM_SELECTED_ITEM.
        list.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        NameId picked = shadowOf(select).getResultIntent().getParcelableExtra("PARAM_SELECTED_ITEM");
        assertEquals("Geometry", picked.getName());
    }

    @Test
    public void tutorAddsACourseOfACategory() throws Exception {
        // Starts with an empty list; the 4 passed here is the category that the backend's
        // categoryId=4 query later finds the course under.
        SelectActivity select = open(SelectActivity.class, SelectActivity.getInstance(RuntimeEnvironment.getApplication(), SelectActivity.TYPE_COURSE, 4, new ArrayList<>()));
        click(select.findViewById(R.id.btn_add));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText("Class X");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Class X", ((ListView) select.findViewById(R.id.lv_items)).getAdapter().getItem(0));
        assertTrue(backend.send("GET", "v2/batch/courses?categoryId=4", null).contains("Class X"));
    }

    @Test
    public void tutorPicksAFeeStructure() throws Exception {
        backend.send("POST", "fees/structure", "{\"name\":\"Monthly\",\"amount\":500,\"instalments\":[]}");
        // The fee-structure selector loads the saved structures itself, so the one posted above is
        // row 0. No starting list is given.
        SelectActivity select = open(SelectActivity.class, SelectActivity.getInstance(RuntimeEnvironment.getApplication(), SelectActivity.TYPE_STRUCTURE, -1, null));
        ListView list = select.findViewById(R.id.lv_items);
        assertEquals("Monthly", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // For this type the result carries a FeeStructure rather than a NameId.
        FeeStructure picked = shadowOf(select).getResultIntent().getParcelableExtra("PARAM_SELECTED_ITEM");
        assertEquals("Monthly", picked.getName());
    }
}
