/*
 * Drives a tutor's batch screens under Robolectric against the backend: the details activity with
 * its tab pager, settings, tab order, co-owners, archiving and the live-class card. Tests seed
 * state over raw HTTP with backend.send and sendJson or through backend.dm, and switch the
 * signed-in user with signedInTutor or signedInStudent. They then act on views and check both the
 * screen state and the JSON the backend stores. Activities started by a click are only recorded,
 * so each test takes the recorded Intent with getNextStartedActivity and opens it itself.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.valmera.app.R;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PaymentGateway;

import tutor.batch.settings.tabs.injection.BatchTabsAdapter;

/** A tutor's batch from its screens: details and tabs, settings, the tabs' order, co-owners. */
public class BatchDetailsScreensTest extends BatchScreens {

    /**
     * Reads the view's position in window coordinates, where index 1 of the array is the y offset,
     * so the result is the view's top edge in window pixels.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Top plus height; a view whose top is at y 120 with a height of 56 gives 176.
     */
    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    /** The batch's page of that kind, once its tab is selected. */
    private static <F extends androidx.fragment.app.Fragment> F tab(BatchDetailsActivity details, int index, Class<F> kind) {
        ((com.google.android.material.tabs.TabLayout) details.findViewById(R.id.tab_layout_batch_details)).getTabAt(index).select();
        // Selecting a tab is followed by idle, so the fragment for that page is in the manager
        // before the search below.
        idle();
        // Returns the first attached fragment of the requested class, or null when none is found;
        // callers chain getView on the result, so a null return fails there.
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return kind.cast(f);
        return null;
    }

    @Test
    public void ownerAddsAFolderInTheBatchsResourcesTab() throws Exception {
        signedInTutor("9000000031");
        batch("PHY1", "Physics");
        // A resource row is seeded first, so the list has an entry to show before any folder is
        // added.
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Optics\",\"url\":\"https://example.com/v/1\",\"parentFolderId\":0}");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // For this batch, the Resources tab sits at index 6 of the strip.
        assertEquals("Resources", ((com.google.android.material.tabs.TabLayout) details.findViewById(R.id.tab_layout_batch_details)).getTabAt(6).getText().toString());
        app.batch.resources.BatchResourcesFragment resources = tab(details, 6, app.batch.resources.BatchResourcesFragment.class);
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "Optics"));
        assertEquals(View.VISIBLE, resources.getView().findViewById(R.id.button_add_resource).getVisibility());
        click(resources.getView().findViewById(R.id.button_add_resource));
        // The add button opens a dialog of options, and tv_option_1 is the one expected to start
        // the new-folder screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1));
        Intent next = shadowOf(details).getNextStartedActivity();
        NewFolderActivity add = open(NewFolderActivity.class, new Intent(next));
        type(add, R.id.et_folder_name, "Notes");
        ((Toolbar) add.findViewById(co.april2019.raksha.R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        // The toolbar menu action with id 0 is performed directly to save the folder, and idle
        // lets the request finish.
        idle();
        // The folder is read back from the resources endpoint under the same parent id 0 that the
        // seeded resource used.
        assertEquals("Notes", backend.sendJson("POST", "v2/resourcesV2/PHY1/0", "{}").getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("folders").get(0).getAsJsonObject().get("name").getAsString());
        // The assertion after this expects the returned RESULT_OK to refresh the resources list so
        // that it shows the new folder.
        shadowOf(details).receiveResult(next, Activity.RESULT_OK, null);
        idle();
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "Notes"));
    }

    @Test
    public void aCoownerTakesAttendanceByTheSavedPermissionAndIsToldWhereTheOwnerMustAct() throws Exception {
        signedInTutor("9000000031");
        batch("PHY1", "Physics", 7);
        // Uses the same Sunday-based 0 to 6 weekday as the attendance tests, so the seeded class
        // falls on today.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        backend.send("POST", "v2/batch/class", "{\"batchId\":" + overview("PHY1").get("batchId") + ",\"day\":" + today + ",\"start\":\"00:00\",\"end\":\"00:01\"}");
        // The co-owner's mobile is the number signed in later, so that tutor opens the batch as a
        // co-owner.
        backend.send("POST", "batches/PHY1/coowners", "{\"name\":\"Meera\",\"mobile\":\"9000000032\"}");
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        ((Switch) laidOut(settings, R.id.rv_coowner_settings).getChildAt(0).findViewById(R.id.switch_batch_tab)).setChecked(true);
        // Switch row 0 is the attendance permission, as the settings test shows; idle lets the
        // save complete before the stored value is read.
        idle();
        assertEquals(1, backend.sendJson("GET", "batches/PHY1/settings", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("coownerSettings")
                .get(0).getAsJsonObject().get("value").getAsInt());

        // From here on, the co-owner is signed in.
        signedInTutor("9000000032");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // Editing the batch is refused for the co-owner: a snackbar shows the faculty access text
        // and no activity is started.
        click(details, R.id.img_edit_batch);
        assertEquals(details.getString(R.string.faculty_access_error), snackbar(details));
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        // Tab 3 holds the attendance fragment; its first event is today's seeded class, and the
        // granted permission lets the co-owner open attendance from it.
        RecyclerView events = laidOut(tab(details, 3, app.dallelin.TutorAttendanceFragment.class).getView(), R.id.rv_events);
        click(events.getChildAt(0));
        assertEquals(AttendanceActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorOpensABatchAndItsStudentsTab() throws Exception {
        batch("PHY1", "Physics", 7, 8);
        // Setting param_open_tab to students makes the pager start on index 2 out of its 8 pages.
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("param_open_tab", "students"));
        assertEquals("Physics", ((TextView) details.findViewById(R.id.tv_toolbar_batch_name)).getText().toString());
        ViewPager pager = details.findViewById(R.id.view_pager_batch_details);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        idle();
        // the name, the tab strip, the pages and the add button each in its own place
        View name = details.findViewById(R.id.tv_toolbar_batch_name), strip = details.findViewById(R.id.tab_layout_batch_details),
                add = details.findViewById(R.id.fab_batch_details);
        // Each bottom edge must sit at or above the top of the next view down, so any overlap
        // between the name, the tab strip, the pages and the button fails.
        assertTrue(bottom(name) <= top(strip));
        assertTrue(bottom(strip) <= top(pager));
        assertTrue(bottom(strip) <= top(add));
        ListView students = pager.findViewById(R.id.lv_students);
        assertEquals(2, students.getAdapter().getCount());
        // The first row is expected to read as the text 7, the first seeded student id.
        assertEquals("7", students.getAdapter().getItem(0));

        // the toolbar's icons are white on its own colour
        for (int icon : new int[]{R.id.iv_back, R.id.iv_toolbar_settings}) assertEquals(android.graphics.Color.WHITE, ((ImageView) details.findViewById(icon)).getImageTintList().getDefaultColor());
        // The settings icon starts the settings screen and passes on the batch code.
        click(details.findViewById(R.id.iv_toolbar_settings));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(BatchSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHY1", next.getStringExtra("PARAM_BATCH_CODE"));
    }

    @Test
    public void tutorSeesTheOverviewAndOpensItsJoinRequests() throws Exception {
        batch("PHY1", "Physics", 7, 8);
        // A join request from student 21 is seeded over raw HTTP, giving the overview one pending
        // request.
        backend.send("POST", "students/batches/PHY1/requests?studentId=21", "{}");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        assertEquals("2 students", ((TextView) details.findViewById(R.id.tv_student_number_below)).getText().toString());
        TextView requests = details.findViewById(R.id.tv_join_request_below);
        // The text is compared exactly as shown, including the plural form for a single request.
        assertEquals("1 join requests", requests.getText().toString());
        click(requests);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(RequestedStudentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHY1", next.getStringExtra("PARAM_BATCH_CODE"));
    }

    @Test
    public void tutorAcceptsTwoStudentsJoinRequestsByNameAndTheOverviewNamesThem() throws Exception {
        signedInTutor("9000000041");
        batch("PHY1", "Physics");
        // Each student signs in in turn and asks to join by the batch code, so the tutor never
        // adds them directly.
        for (String[] student : new String[][]{{"9000000042", "Asha Menon"}, {"9000000043", "Ravi Kumar"}}) {
            signedInStudent(student[0], student[1]);
            backend.dm.requestStudentBatch(backend.dm.getAuthToken(), "PHY1", null).blockingFirst(); // the student's join by the batch code
        }
        // clearSession drops the last student's login, and fromTheLauncher is then called with the
        // tutor's number before the screen is built.
        backend.dm.clearSession();
        fromTheLauncher(backend, "9000000041");
        // Built with an ActivityController rather than open, so the test can pause, stop, restart
        // and resume the overview around the requests screen.
        ActivityController<BatchDetailsActivity> screen = Robolectric.buildActivity(BatchDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatchDetailsActivity.class).putExtra("PARAM_BATCH_CODE", "PHY1")).setup();
        idle();
        BatchDetailsActivity details = screen.get();
        click(details.findViewById(R.id.tv_join_request_below));
        // The overview is paused and stopped while the requests screen, opened by the next helper,
        // is in front.
        screen.pause().stop();
        ListView requests = next(details).findViewById(R.id.lv_students);
        assertEquals("Asha Menon", requests.getAdapter().getItem(0));
        assertEquals("Ravi Kumar", requests.getAdapter().getItem(1));
        // Item 0 is clicked twice: after the first accept, the remaining request moves up to row
        // 0, so the second click accepts the other student.
        requests.performItemClick(null, 0, 0);
        idle();
        requests.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, requests.getAdapter().getCount());

        screen.restart().resume(); // back on the overview
        idle();
        // After the restart, the overview counts both accepted students and names them by their
        // first names.
        assertEquals("2 students", ((TextView) details.findViewById(R.id.tv_student_number_below)).getText().toString());
        assertEquals("Asha and Ravi", ((TextView) details.findViewById(R.id.tv_student_text)).getText().toString());
        // The backend keeps the full name of the second accepted student.
        assertEquals("Ravi Kumar", overview("PHY1").getAsJsonArray("students").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tutorArchivesABatchAfterBeingAsked() throws Exception {
        batch("PHY1", "Physics");
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(settings.findViewById(R.id.btn_archive_batch));
        // Tapping archive alone changes nothing; the batch stays unarchived until the dialog is
        // confirmed.
        assertEquals(0, overview("PHY1").get("isArchive").getAsInt());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(1, overview("PHY1").get("isArchive").getAsInt());
    }

    @Test
    public void tutorDeletesABatch() throws Exception {
        batch("PHY1", "Physics");
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(settings.findViewById(R.id.btn_delete_batch));
        assertTrue(settings.isFinishing());
        // Delete finishes the settings screen without any dialog being confirmed in this test, and
        // the first page of 30 batches no longer contains the code.
        assertFalse(backend.send("GET", "v2/batches/details?limit=30&offset=0", null).contains("PHY1"));
    }

    /**
     * Opens the tabs screen through settings, as a tutor reaches it, and lays out its list so that
     * its rows exist.
     */
    private BatchTabsSettingsActivity openPhysicsTabs() throws Exception {
        batch("PHY1", "Physics");
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(settings, R.id.btn_batch_tabs);
        BatchTabsSettingsActivity tabs = open(BatchTabsSettingsActivity.class, shadowOf(settings).getNextStartedActivity());
        layout(tabs.findViewById(R.id.rv_batch_tabs));
        return tabs;
    }

    private JsonArray savedPhysicsTabs() throws Exception {
        // Reads the stored tab array in order; the tab tests assert each entry's position, label
        // and isActive.
        return backend.sendJson("GET", "v2/batch/tabs/PHY1", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("tabs");
    }

    @Test
    public void tutorSwitchesOffATabAndSavesTheTabs() throws Exception {
        BatchTabsSettingsActivity tabs = openPhysicsTabs();
        RecyclerView list = tabs.findViewById(R.id.rv_batch_tabs);
        // Five rows, with Classes at position 1.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Classes", ((TextView) list.getChildAt(1).findViewById(R.id.tv_batch_tabs_label)).getText().toString());
        ((Switch) list.getChildAt(1).findViewById(R.id.switch_batch_tab)).setChecked(false);
        click(tabs.findViewById(R.id.btn_save));
        assertTrue(tabs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
        JsonArray held = savedPhysicsTabs();
        // Only the row that was switched off changes: position 1 is stored as inactive, and its
        // neighbour at 2 stays active.
        assertEquals(0, held.get(1).getAsJsonObject().get("isActive").getAsInt());
        assertEquals(1, held.get(2).getAsJsonObject().get("isActive").getAsInt());
    }

    @Test
    public void tutorDragsATabDownThenSwitchesItOff() throws Exception {
        BatchTabsSettingsActivity tabs = openPhysicsTabs();
        RecyclerView list = tabs.findViewById(R.id.rv_batch_tabs);
        // The Classes row view is kept before the move, so the switch below is toggled on that
        // same row after the adapter reorders.
        View classes = list.getChildAt(1);
        ((BatchTabsAdapter) list.getAdapter()).onItemMove(list.getChildViewHolder(classes), list.getChildViewHolder(list.getChildAt(2)));
        ((Switch) classes.findViewById(R.id.switch_batch_tab)).setChecked(false);
        // After the move, Classes is stored at position 2 and inactive, while the tab that moved
        // up to 1 stays active.
        click(tabs.findViewById(R.id.btn_save));
        JsonArray held = savedPhysicsTabs();
        assertEquals("Classes", held.get(2).getAsJsonObject().get("label").getAsString());
        assertEquals(0, held.get(2).getAsJsonObject().get("isActive").getAsInt());
        assertEquals(1, held.get(1).getAsJsonObject().get("isActive").getAsInt());
    }

    @Test
    public void tutorAddsACoownerThenRemovesIt() throws Exception {
        batch("PHY1", "Physics");
        int batchId = overview("PHY1").get("batchId").getAsInt();
        // Both the batch code and the numeric id are passed as extras.
        CownerDetailsActivity coowners = open(CownerDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("PARAM_BATCH_ID", batchId));
        ((EditText) coowners.findViewById(R.id.et_cowner_name)).setText("Meera");
        ((EditText) coowners.findViewById(R.id.et_cowner_mobile)).setText("9876543210");
        click(coowners.findViewById(R.id.btn_add_cowner));
        ListView list = coowners.findViewById(R.id.lv_cowners);
        assertEquals("Meera", list.getAdapter().getItem(0));
        // The name field is cleared after a successful add.
        assertEquals("", ((EditText) coowners.findViewById(R.id.et_cowner_name)).getText().toString());
        assertEquals("Meera", overview("PHY1").getAsJsonArray("faculties").get(0).getAsJsonObject().get("name").getAsString());

        // Clicking the row removes the co-owner; idle lets the removal finish before the list and
        // the overview are checked.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, overview("PHY1").getAsJsonArray("faculties").size());
    }

    @Test
    public void tutorGivesCoownersAPermissionAndRemovesACoownerInTheSettings() throws Exception {
        batch("PHY1", "Physics");
        backend.send("POST", "batches/PHY1/coowners", "{\"name\":\"Meera\",\"mobile\":\"9876543210\"}");
        BatchSettingsActivity settings = open(BatchSettingsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        RecyclerView switches = laidOut(settings, R.id.rv_coowner_settings);
        // Six permission switches are listed, and row 0 is labelled as the attendance permission.
        assertEquals(6, switches.getAdapter().getItemCount());
        assertEquals(settings.getString(R.string.permission_attendance), ((TextView) switches.getChildAt(0).findViewById(R.id.tv_batch_tabs_label)).getText().toString());
        ((Switch) switches.getChildAt(0).findViewById(R.id.switch_batch_tab)).setChecked(true);
        idle();
        JsonArray held = backend.sendJson("GET", "batches/PHY1/settings", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("coownerSettings");
        // Only row 0's stored value becomes 1; row 1 stays at 0.
        assertEquals(1, held.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(0, held.get(1).getAsJsonObject().get("value").getAsInt());

        ListView coowners = settings.findViewById(R.id.lv_coowners);
        assertEquals("Meera", coowners.getAdapter().getItem(0));
        coowners.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, coowners.getAdapter().getCount());
        assertEquals(0, overview("PHY1").getAsJsonArray("faculties").size());
    }

    private void archived(String code) {
        // Archives through the data manager with isArchive and isForcefully both set to 1, so the
        // tests below start on a batch that is already archived.
        backend.dm.getArchiveBatches(backend.dm.getAuthToken(), JsonParser.parseString("{\"batchCode\":\"" + code + "\",\"isArchive\":1,\"isForcefully\":1}").getAsJsonObject()).blockingFirst();
    }

    @Test
    public void ownerUnarchivesTheBatchFromItsOverview() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        archived("PHY1");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // The owner sees the settings icon and the archived banner on an archived batch.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_toolbar_settings).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_archived).getVisibility());
        TextView primary = details.findViewById(R.id.btn_primary_action);
        assertEquals("Unarchive batch", primary.getText().toString());
        click(primary);
        // Unarchiving takes effect only after tv_done in the dialog is clicked; the banner then
        // hides.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        assertEquals(0, overview("PHY1").get("isArchive").getAsInt());
        assertEquals(View.GONE, details.findViewById(R.id.layout_archived).getVisibility());
    }

    @Test
    public void aFacultyWhoIsNotTheOwnerIsToldToAskTheOwnerToUnarchive() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        archived("PHY1");
        // A second tutor, who is not the owner, signs in before opening the archived batch.
        signedInTutor("9000000022");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        assertEquals(View.GONE, details.findViewById(R.id.iv_toolbar_settings).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.layout_add_faculty).getVisibility());
        click(details, R.id.btn_primary_action);
        // For a non-owner, the primary action only shows a snackbar, and the batch stays archived.
        assertEquals("Ask owner to unarchive", snackbar(details));
        assertEquals(1, overview("PHY1").get("isArchive").getAsInt());
    }

    @Test
    public void ownerAddsAFacultyByHandFromTheOverview() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(details, R.id.layout_add_faculty);
        // tv_option_1 of the add-faculty dialog is the path that leads to the co-owner screen for
        // adding one by hand.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CownerDetailsActivity.class.getName(), next.getComponent().getClassName());
        CownerDetailsActivity coowners = open(CownerDetailsActivity.class, next);
        type(coowners, R.id.et_cowner_name, "Meera");
        type(coowners, R.id.et_cowner_mobile, "9876543210");
        click(coowners, R.id.btn_add_cowner);
        assertEquals("Meera", overview("PHY1").getAsJsonArray("faculties").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void ownerGoesFromTheOverviewToAttendanceStudentsAndAddingStudents() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        ViewPager pager = details.findViewById(R.id.view_pager_batch_details);
        click(details, R.id.tv_mark_attendance);
        // Mark attendance jumps to pager page 3 and manage students to page 2; the pager is reset
        // to 0 between clicks so each click starts from the overview.
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(0);
        click(details, R.id.layout_manage_students);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Adding students leaves the pager and starts the contacts screen with the batch code.
        click(details, R.id.layout_add_students);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(AddStudentFromContactsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHY1", next.getStringExtra("PARAM_BATCH_CODE"));
    }

    @Test
    public void ownerSharesTheBatchsInvitation() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(details, R.id.img_share);
        Intent share = shadowOf(details).getNextStartedActivity();
        // The share intent is an ACTION_VIEW whose data URI carries the invitation message in its
        // text query parameter.
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("Join my batch Physics with the batch code PHY1", share.getData().getQueryParameter("text"));
    }

    /** The owner's batch PHY1 with its next live class Revision, open on its overview (its live card is ll_live_stream). */
    private BatchDetailsActivity withALiveClass() throws Exception {
        signedInTutor("9000000011");
        batch("PHY1", "Physics", 7);
        int batchId = overview("PHY1").get("batchId").getAsInt();
        // The batch id is sent as entityId, and the later checks look the session up by that same
        // id.
        backend.send("POST", "v2/live/classes/createSession", "{\"title\":\"Revision\",\"entityId\":" + batchId + ",\"isAgora\":1}");
        return open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
    }

    @Test
    public void ownerCancelsTheNextLiveClassFromItsCard() throws Exception {
        BatchDetailsActivity details = withALiveClass();
        View card = details.findViewById(R.id.ll_live_stream);
        // The go-live row is visible while a session is pending.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_go_live).getVisibility());
        assertTrue(shows(card, "Revision"));
        click(card.findViewById(R.id.img_edit_zoom));
        // Option 2 of the card's menu cancels the session once tv_done confirms it; after that the
        // overview has no liveCard and the batch's sessions no longer include the title.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        assertFalse(overview("PHY1").has("liveCard"));
        assertFalse(backend.send("GET", "standin/live/classes?entityId=" + overview("PHY1").get("batchId").getAsInt(), null).contains("Revision"));
        assertEquals(View.GONE, card.findViewById(R.id.ll_go_live).getVisibility());
    }

    @Test
    public void ownerEditsTheNextLiveClassOrStartsANewOneFromItsCard() throws Exception {
        BatchDetailsActivity details = withALiveClass();
        View card = details.findViewById(R.id.ll_live_stream);
        // The session id is read before editing, so the edited session can be fetched by id
        // afterwards.
        int session = overview("PHY1").getAsJsonObject("liveCard").get("liveSessionId").getAsInt();
        click(card.findViewById(R.id.img_edit_zoom));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1));
        AgoraLiveClassesActivity edit = open(AgoraLiveClassesActivity.class, shadowOf(details).getNextStartedActivity());
        // The title is typed only once the screen shows the existing title, so the loaded value
        // cannot overwrite the typed text.
        waitFor(() -> "Revision".contentEquals(((EditText) edit.findViewById(R.id.et_title)).getText()));
        type(edit, R.id.et_title, "Optics revision");
        ((CheckBox) edit.findViewById(R.id.cb_schedule)).setChecked(false);
        // Scheduling is unchecked before saving, and the save is expected to finish the screen.
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        assertEquals("Optics revision", backend.sendJson("GET", "v2/live/classes/" + session, null).getAsJsonObject().getAsJsonObject("data").get("title").getAsString());
        // There is still exactly one session for the batch: the edit updated it instead of adding
        // a second one.
        assertEquals(1, backend.sendJson("GET", "standin/live/classes?entityId=" + overview("PHY1").get("batchId").getAsInt(), null).getAsJsonArray().size());

        click(card.findViewById(R.id.img_edit_zoom));
        // Option 3 starts a new live class, with the batch id as a string in PARAM_ENTITY_ID and
        // the batch name as PARAM_TITLE.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_3));
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(AgoraLiveClassesActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(String.valueOf(overview("PHY1").get("batchId").getAsInt()), start.getStringExtra("PARAM_ENTITY_ID"));
        assertEquals("Physics", start.getStringExtra("PARAM_TITLE"));
    }

    @Test
    public void ownerGoesLiveFromTheCardOnlyWithLiveCredits() throws Exception {
        BatchDetailsActivity details = withALiveClass();
        // With no credits bought, join opens a sheet that says the credits are used up instead of
        // starting the class.
        click(details.findViewById(R.id.ll_live_stream).findViewById(R.id.text_join));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Your live class credits are used up.", ((TextView) sheet.findViewById(R.id.description_tv)).getText().toString());
        // The sheet's purchase button leads to the recharge screen.
        click(sheet.findViewById(co.april2019.raksha.R.id.btn_purchase));
        assertEquals(SmsRechargeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // A payment is queued and paid through PaymentGateway, then the recharge is recorded over
        // raw HTTP with 10 credits for that payment id.
        PaymentGateway.payNext("pay_go_live_1");
        PaymentGateway.pay("300", "order_go_live_1");
        backend.send("POST", "v2/org/liveVideoRecharge", "{\"paymentId\":\"pay_go_live_1\",\"credits\":10}");
        // The overview is opened again after the recharge, and this time join starts the
        // live-class screen with the batch id and name.
        details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        click(details.findViewById(R.id.ll_live_stream).findViewById(R.id.text_join));
        Intent live = shadowOf(details).getNextStartedActivity();
        assertEquals(AgoraLiveClassesActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(String.valueOf(overview("PHY1").get("batchId").getAsInt()), live.getStringExtra("PARAM_ENTITY_ID"));
        assertEquals("Physics", live.getStringExtra("PARAM_BATCH_NAME"));
    }
}
