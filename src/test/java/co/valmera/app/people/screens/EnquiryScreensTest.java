/*
 * Exercises the tutor's enquiry screens under Robolectric: the list with search, paging, caretaker
 * choice and filter, plus add, assign lead, details, edit, history, deep links and the batch event
 * form. Enquiries, tutors and batches are seeded through backend requests. Each later screen is
 * opened from the intent an earlier screen started. Results go back to the list through
 * receiveResult with that same intent, so the list's response can be checked. The private helpers
 * post, stored and events read and write backend state, details taps a row and keeps its intent in
 * opened, and listed and shows turn views into text for assertions.
 */
package co.valmera.app.people.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.Backend;

/**
 * The tutor's enquiry screens against the backend stand-in: list and its search, filter, add (and its
 * empty-name check), assign a lead, details, enter details, edit, history.
 */
@RunWith(RobolectricTestRunner.class)
public class EnquiryScreensTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a new Backend object and dm
     * handle.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Every test runs as tutor 7. The caretaker test relies on this, because it seeds tutor 7 as
     * "Me" and expects that tutor's enquiries first.
     */
    @Before
    public void logInAsTutor() throws Exception {
        backend.dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        backend.dm.setCurrentTutorId(7);
    }

    /**
     * Reads every stored enquiry from data.enquiries. Tests assume this array keeps insertion
     * order; for example, stored().get(0) after a single post is that enquiry.
     */
    private JsonArray stored() throws Exception {
        return backend.sendJson("GET", "v2/enquiries", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("enquiries");
    }

    /**
     * Posts an enquiry with subject Maths and returns the last stored entry, so callers get the id
     * the backend assigned. The name and mobile are spliced into single-quoted, lenient JSON text,
     * so they must not contain a single quote.
     */
    private Enquiry post(String name, String mobile) throws Exception {
        backend.send("POST", "enquiries", "{name:'" + name + "', mobile:'" + mobile + "', subject:'Maths'}");
        JsonArray all = stored();
        return new Gson().fromJson(all.get(all.size() - 1), Enquiry.class);
    }

    /**
     * Holds the intent captured by details() or by the filter test. It is later handed back to
     * receiveResult so the result is routed to the request that started it.
     */
    private Intent opened;

    /** The list's row at the position, tapped: the details screen it opens (with the intent, opened). */
    private EnquiryDetailsActivity details(EnquiriesActivity list, int position) {
        // performItemClick with a null view and id 0 still calls the list's item click listener
        // for that position.
        ListView rows = list.findViewById(R.id.lv_enquiries);
        rows.performItemClick(null, position, 0);
        // If the row started nothing for a result, this returns null and .intent throws a
        // NullPointerException.
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        return open(EnquiryDetailsActivity.class, opened);
    }

    /**
     * Searches the view tree depth-first and returns true at the first TextView or subclass, such
     * as EditText, whose text contains the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void addEnquirySavesItAndClosesTheScreen() throws Exception {
        AddEnquiryActivity screen = open(AddEnquiryActivity.class, new Intent());
        type(screen, R.id.et_name, "Asha Rao");
        type(screen, R.id.et_mobile, "9000000001");
        type(screen, R.id.et_subject, "Maths");
        // With all three fields filled, saving shows the enquiry_added toast, finishes with
        // RESULT_OK, and leaves the enquiry first in the stored list.
        click(screen, R.id.btn_save);
        assertEquals(screen.getString(R.string.enquiry_added), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject saved = stored().get(0).getAsJsonObject();
        assertEquals("Asha Rao", saved.get("name").getAsString());
        assertEquals("Maths", saved.get("subject").getAsString());
    }

    @Test
    public void addEnquiryWithoutANameIsRefusedOnTheScreen() throws Exception {
        AddEnquiryActivity screen = open(AddEnquiryActivity.class, new Intent());
        type(screen, R.id.et_mobile, "9000000001");
        // Only the mobile is typed. Save must therefore put please_enter_name_here somewhere in
        // the window, keep the screen open and store nothing.
        click(screen, R.id.btn_save);
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.please_enter_name_here)));
        assertFalse(screen.isFinishing());
        assertEquals(0, stored().size());
    }

    @Test
    public void listRowOpensTheDetailsWhichChangeTheStatusAndLogAFollowUp() throws Exception {
        // The returned enquiry supplies the id used below to address its activities endpoint.
        Enquiry enquiry = post("Asha Rao", "9000000001");
        EnquiriesActivity list = open(EnquiriesActivity.class, new Intent());
        EnquiryDetailsActivity screen = details(list, 0);
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // A newly posted enquiry starts with status "open".
        assertEquals("open", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        type(screen, R.id.et_status, "converted");
        // Applying the typed status updates both the label on screen and the stored record.
        click(screen, R.id.btn_status);
        assertEquals("converted", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("converted", stored().get(0).getAsJsonObject().get("status").getAsString());

        type(screen, R.id.et_activity_type, "call");
        click(screen, R.id.btn_add_activity);
        // Logging an activity clears its input field.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_activity_type)).getText().toString());
        JsonArray activities = backend.sendJson("GET", "v2/enquiries/" + enquiry.getId() + "/activities", null)
                .getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, activities.size());
        assertEquals("call", activities.get(0).getAsJsonObject().get("type").getAsString());
        // An activity row reads as the type, two spaces, then the endTime the backend stored, for
        // example "call  " followed by that time.
        assertEquals("call  " + activities.get(0).getAsJsonObject().get("endTime").getAsString(),
                listed(screen.findViewById(R.id.lv_activities)));

        // Passing RESULT_OK back to the list for the intent it started must leave the row showing
        // the new status. Rows read "name  mobile  status".
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals("Asha Rao  9000000001  converted", listed(list.findViewById(R.id.lv_enquiries)));
    }

    @Test
    public void detailsConvertTheEnquiryIntoAStudentOfTheCheckedBatch() throws Exception {
        // Seeds org data carrying a countryISO, plus one batch, B1 "Morning", before posting the
        // enquiry to be converted.
        backend.dm.setOrgDrawerData("{countryISO:'91'}");
        backend.send("POST", "v2/batches/create/new", "{batchCode:'B1', batchName:'Morning', batchStartDate:'2027-01-01'}");
        post("Asha Rao", "9000000001");
        EnquiryDetailsActivity screen = details(open(EnquiriesActivity.class, new Intent()), 0);
        click(screen, R.id.btn_convert);
        // Convert opens a dialog listing the batches. Item 0 is clicked and the positive button
        // confirms it, after which B1's students include the enquiry's name.
        androidx.appcompat.app.AlertDialog batches = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Morning", batches.getListView().getAdapter().getItem(0).toString());
        batches.getListView().performItemClick(null, 0, 0);
        click(batches.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        JsonArray students = backend.sendJson("GET", "v2/batches/B1/students", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
        assertEquals(1, students.size());
        assertEquals("Asha Rao", students.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void detailsDeleteTheEnquiryAndTheListDropsIt() throws Exception {
        post("Asha Rao", "9000000001");
        EnquiriesActivity list = open(EnquiriesActivity.class, new Intent());
        EnquiryDetailsActivity screen = details(list, 0);
        // Deleting removes the record and sets RESULT_OK. Once that result reaches the list, its
        // adapter becomes empty.
        click(screen, R.id.btn_delete);
        assertEquals(0, stored().size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_enquiries)).getAdapter().getCount());
    }

    @Test
    public void editEnquirySavesTheChangesAndHandsThemBack() throws Exception {
        post("Asha Rao", "9000000001");
        EnquiryDetailsActivity details = details(open(EnquiriesActivity.class, new Intent()), 0);
        click(details, R.id.btn_edit);
        // The edit screen opens from the intent that details started, so it gets the same enquiry,
        // with its subject field already filled as Maths.
        EditEnquiryActivity screen = open(EditEnquiryActivity.class, shadowOf(details).getNextStartedActivityForResult().intent);
        assertEquals("Maths", ((EditText) screen.findViewById(R.id.et_subject)).getText().toString());
        type(screen, R.id.et_subject, "Physics");
        click(screen, R.id.btn_save);
        assertTrue(screen.isFinishing());
        // The result intent carries the updated Enquiry as a Parcelable under param_enquiry. The
        // same change is also stored in the backend.
        Enquiry back = shadowOf(screen).getResultIntent().getParcelableExtra("param_enquiry");
        assertEquals("Physics", back.getSubject());
        assertEquals("Physics", stored().get(0).getAsJsonObject().get("subject").getAsString());
    }

    /**
     * Joins the adapter items' toString values with "|" in adapter order: two rows give "A|B", and
     * an empty adapter gives "". The cast means the view passed in must be a ListView.
     */
    private static String listed(View view) {
        ListView list = (ListView) view;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(i == 0 ? "" : "|").append(list.getAdapter().getItem(i));
        return s.toString();
    }

    @Test
    public void listShowsTheEnquiriesAndSearchesThem() throws Exception {
        post("Asha Rao", "9000000001");
        post("Ravi Kumar", "9000000002");
        EnquiriesActivity screen = open(EnquiriesActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lv_enquiries);
        // Each enquiry row reads as name, mobile and status, separated by two spaces each.
        assertEquals("Asha Rao  9000000001  open|Ravi Kumar  9000000002  open", listed(list));
        // "ravi" matches "Ravi Kumar", so the search ignores case. Idling the looper lets any
        // posted filtering run before the list is read.
        type(screen, R.id.et_search, "ravi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi Kumar  9000000002  open", listed(list));
    }

    @Test
    public void anEnquiryDeeplinkOpensThatEnquirysDetails() throws Exception {
        post("Asha Rao", "9000000001");
        Enquiry ravi = post("Ravi Kumar", "9000000002");
        // A SCREEN_ENQUIRY link with paramOne set to Ravi's id routes to the list screen and
        // carries that id as the string extra PARAM_ENQUIRY_ID.
        co.valmera.app.data.model.common.deeplink.DeeplinkModel link = new co.valmera.app.data.model.common.deeplink.DeeplinkModel();
        link.setScreen("SCREEN_ENQUIRY");
        link.setParamOne(String.valueOf(ravi.getId()));
        androidx.fragment.app.FragmentActivity caller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        app.util.DeeplinkRouter.INSTANCE.handleDeeplink(caller, link, AppHelper.UserRole.TUTOR.getValue());
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(String.valueOf(ravi.getId()), opened.getStringExtra("PARAM_ENQUIRY_ID"));
        EnquiriesActivity list = open(EnquiriesActivity.class, opened);
        // The list may start other activities first. The loop drains started intents until it
        // reaches one for EnquiryDetailsActivity, or until none remain and next is null.
        Intent next;
        do next = shadowOf(list).getNextStartedActivity();
        while (next != null && !EnquiryDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        EnquiryDetailsActivity details = open(EnquiryDetailsActivity.class, next);
        assertEquals("Ravi Kumar", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void listsFilterOffersTheStoredOptionsAndListsTheCheckedOnes() throws Exception {
        // Stores tutors Kiran (41) and Leela (42). Ravi, the second enquiry, is then given
        // caretaker 41, using the id read back from stored().
        backend.send("PUT", "v2/tutors/get", "{list:[{id:41, name:'Kiran'}, {id:42, name:'Leela'}]}");
        backend.send("POST", "enquiries", "{name:'Asha', mobile:'9000000001', subject:'Maths', source:'Walk-in'}");
        backend.send("POST", "enquiries", "{name:'Ravi', mobile:'9000000002', subject:'Physics', source:'Website'}");
        backend.send("POST", "v2/enquiries/caretaker/multiple", "{enquiryIds:[" + stored().get(1).getAsJsonObject().get("id") + "], caretakerId:41}");
        EnquiriesActivity list = open(EnquiriesActivity.class, new Intent());
        click(list, R.id.btn_filter);
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        EnquiryFilterActivity screen = open(EnquiryFilterActivity.class, opened);
        ListView subjects = screen.findViewById(R.id.lv_subjects), sources = screen.findViewById(R.id.lv_sources),
                tutors = screen.findViewById(R.id.lv_tutors);
        // The filter offers the subjects and sources of the stored enquiries, and the stored
        // tutors, each in the order shown.
        assertEquals("Maths|Physics", listed(subjects));
        assertEquals("Walk-in|Website", listed(sources));
        assertEquals("Kiran|Leela", listed(tutors));
        // Checking Physics (position 1) and Kiran (position 0), with no source, returns one
        // subject, an empty source list and tutor id 41. Once that result reaches the list, only
        // Ravi, who matches both, remains.
        subjects.setItemChecked(1, true);
        tutors.setItemChecked(0, true);
        click(screen, R.id.btn_apply);
        Intent result = shadowOf(screen).getResultIntent();
        ArrayList<NameId> picked = result.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_SUBJECTS);
        assertEquals("Physics", picked.get(0).getName());
        assertEquals(0, result.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_SOURCES).size());
        picked = result.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_TUTORS);
        assertEquals(Integer.valueOf(41), picked.get(0).getId());
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals("Ravi  9000000002  open", listed(list.findViewById(R.id.lv_enquiries)));
    }

    @Test
    public void assignLeadNeedsATutorAndAssignsTheEnquiryToIt() throws Exception {
        backend.send("PUT", "v2/tutors/get", "{list:[{id:41, name:'Kiran'}]}");
        post("Asha Rao", "9000000001");
        EnquiriesActivity list = open(EnquiriesActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.lv_enquiries);
        // Calls the long-click listener directly on row 0, which starts AssignLeadActivity for a
        // result.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        AssignLeadActivity screen = open(AssignLeadActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        // Assigning with no tutor checked must show select_tutor and leave assignedLead absent
        // from the record.
        click(screen, R.id.btn_assign);
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.select_tutor)));
        assertFalse(stored().get(0).getAsJsonObject().has("assignedLead"));

        ((ListView) screen.findViewById(R.id.lv_tutors)).setItemChecked(0, true);
        // With Kiran checked, assigning shows the enquiry_assigned toast, finishes the screen and
        // stores 41 as assignedLead.
        click(screen, R.id.btn_assign);
        assertEquals(screen.getString(R.string.enquiry_assigned), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(41, stored().get(0).getAsJsonObject().get("assignedLead").getAsInt());
    }

    @Test
    public void aCaretakerPicksTheTutorWhoseEnquiriesTheListShows() throws Exception {
        // Enquiries are seeded for each tutor through the tutorId query parameter. Tutor 7 is the
        // one set in logInAsTutor, labelled "Me".
        backend.send("PUT", "v2/tutors/get", "{list:[{id:7, name:'Me'}, {id:41, name:'Kiran'}]}");
        backend.send("POST", "enquiries?tutorId=7", "{name:'Asha', mobile:'9000000001'}");
        backend.send("POST", "enquiries?tutorId=41", "{name:'Ravi', mobile:'9000000002'}");
        EnquiriesActivity list = open(EnquiriesActivity.class, new Intent());
        assertEquals("Asha  9000000001  open", listed(list.findViewById(R.id.lv_enquiries)));
        TextView tutor = list.findViewById(R.id.tv_tutor);
        assertEquals("Me", tutor.getText().toString());
        click(tutor);
        androidx.appcompat.app.AlertDialog tutors = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking position 1, Kiran, changes the label, the listed rows and the stored caretaker
        // id to 41.
        tutors.getListView().performItemClick(null, 1, 0);
        idle();
        assertEquals("Kiran", tutor.getText().toString());
        assertEquals("Ravi  9000000002  open", listed(list.findViewById(R.id.lv_enquiries)));
        assertEquals(41, backend.dm.getEnquiryCaretakerTutorId());
    }

    @Test
    public void historyListsWhatHappenedToTheEnquiry() throws Exception {
        // The list is reached through DeepLinkActivity with a SCREEN_ENQUIRY link after signIn.
        // The screen next() returns is cast to EnquiriesActivity.
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        Enquiry enquiry = post("Asha Rao", "9000000001");
        EnquiriesActivity list = (EnquiriesActivity) next(open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{screen:'SCREEN_ENQUIRY'}")));
        EnquiryDetailsActivity details = details(list, 0);
        type(details, R.id.et_activity_type, "call");
        click(details, R.id.btn_add_activity);
        click(details, R.id.btn_history);
        EnquiryHistoryActivity screen = open(EnquiryHistoryActivity.class, shadowOf(details).getNextStartedActivity());
        JsonArray entries = backend.sendJson("GET", "enquiries/" + enquiry.getId() + "/history", null).getAsJsonObject().getAsJsonArray("data");
        // Two history entries are expected, creation and then the added activity, and the screen
        // must list the backend's actions in that same order.
        assertEquals(2, entries.size());
        assertEquals(entries.get(0).getAsJsonObject().get("action").getAsString() + "|" + entries.get(1).getAsJsonObject().get("action").getAsString(),
                listed(screen.findViewById(R.id.lv_history)));
        assertEquals("created|activity added", listed(screen.findViewById(R.id.lv_history)));
    }

    @Test
    public void listShowsTheNextPageOnceScrolledToItsEnd() throws Exception {
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        // Posts 31 enquiries, i running from 10 to 40, with mobiles 9000000010 to 9000000040. The
        // first page holds 30 of them. Scrolling to the end adds the 31st, Student 40, at index
        // 30.
        for (int i = 10; i <= 40; i++) post("Student " + i, "90000000" + i);
        EnquiriesActivity screen = (EnquiriesActivity) next(open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{screen:'SCREEN_ENQUIRY'}")));
        ListView rows = screen.findViewById(R.id.lv_enquiries);
        assertEquals(30, rows.getAdapter().getCount());
        scrollToTheEnd(rows);
        assertEquals(31, rows.getAdapter().getCount());
        assertEquals("Student 40  9000000040  open", rows.getAdapter().getItem(30));
    }

    @Test
    public void historyListsTheNextPageOnceScrolledToItsEnd() throws Exception {
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        Enquiry enquiry = post("Asha Rao", "9000000001");
        // Adds 25 activities. Together with the creation entry the full history has 26 rows, with
        // "created" first and "activity added" last once the list has been scrolled to its end.
        for (int i = 0; i < 25; i++) backend.send("POST", "enquiries/" + enquiry.getId() + "/activities", "{type:'call " + i + "'}");
        EnquiriesActivity list = (EnquiriesActivity) next(open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{screen:'SCREEN_ENQUIRY'}")));
        EnquiryDetailsActivity details = details(list, 0);
        click(details, R.id.btn_history);
        EnquiryHistoryActivity screen = open(EnquiryHistoryActivity.class, shadowOf(details).getNextStartedActivity());
        ListView rows = screen.findViewById(R.id.lv_history);
        scrollToTheEnd(rows);
        assertEquals(26, rows.getAdapter().getCount());
        assertEquals("created", rows.getAdapter().getItem(0));
        assertEquals("activity added", rows.getAdapter().getItem(25));
    }

    @Test
    public void enterDetailsNeedsABatchAndCreatesTheEventForTheCheckedOne() throws Exception {
        backend.send("POST", "v2/batches/create/new", "{batchCode:'B1', batchName:'Morning', batchStartDate:'2027-01-01'}");
        // Hosts the form fragment in a bare BaseActivity. commitNow attaches it at once, so
        // requireView can be used after the looper is idled.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EnquiryDetailsFragment details = EnquiryDetailsFragment.newInstance(-1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View form = details.requireView();
        ListView batches = form.findViewById(R.id.lv_batches);
        assertEquals("Morning", listed(batches));
        ((EditText) form.findViewById(R.id.et_name)).setText("Demo class");
        ((EditText) form.findViewById(R.id.et_time)).setText("2027-01-05 10:30");
        // Saving with a name and a time but no batch checked must show select_batch and create no
        // event.
        form.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(host.getWindow().getDecorView(), host.getString(R.string.select_batch)));
        assertEquals(0, events().size());

        // After batch 0 is checked, saving creates an event whose batchCode is an array holding B1
        // and whose startTime matches the typed text exactly.
        batches.setItemChecked(0, true);
        form.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject event = events().get(0).getAsJsonObject();
        assertEquals("Demo class", event.get("name").getAsString());
        assertEquals("B1", event.getAsJsonArray("batchCode").get(0).getAsString());
        assertEquals("2027-01-05 10:30", event.get("startTime").getAsString());
    }

    /**
     * Reads the stored events from the data array of tutors/events.
     */
    private JsonArray events() throws Exception {
        return backend.sendJson("GET", "tutors/events", null).getAsJsonObject().getAsJsonArray("data");
    }
}
