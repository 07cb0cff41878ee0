/*
 * Covers managing a batch's students from the tutor's screens and the student and parent views of
 * a batch, against the backend. Each test seeds batches, students, join requests, attendance or
 * tabs through backend calls, then opens an activity or hosts a fragment. It acts on that screen's
 * views and checks what the screen lists and what the backend now holds, mostly through
 * `students()`. Screens started by another are opened from the captured intent, and results are
 * handed back with `receiveResult`. Several tests make one route refuse once with an expired
 * token, then wait until the retried call's effect appears.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.batches.progress.BatchProgressFragment;
import app.feedback.ui.PostFeedbackFragment;
import app.batches.ui.StudentBatchesFragment;
import app.ui.dialog2.InputDialogFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.studentprofile.MetaData;
import co.valmera.app.data.model.studentprofile.Tab;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A batch's students from their screens: added by hand or from contacts, join requests, details, a course's students, a student in more or fewer batches; a student's batch, attendance and class rating. */
public class StudentsScreensTest extends BatchScreens {

    /** The phone's contacts as the platform's contacts provider serves them: a name and a number a row. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returning `true` marks the provider as ready, so queries reach it.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns. Each row gives exactly two
            // values, name then number, so a projection of any other width makes `addRow` throw.
            MatrixCursor rows = new MatrixCursor(projection);
            // The two numbers are formatted differently. The second, "98450-22222", is expected
            // back from the backend as "9845022222", so the add must drop its separator.
            rows.addRow(new Object[]{"Anu", "+91 98450 11111"});
            rows.addRow(new Object[]{"Ravi", "98450-22222"});
            return rows;
        }

        /**
         * Only queries are served; writes are ignored and report nothing changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Lists a batch's students of one kind, "current" or "requested", read from
     * `studentsList.students`.
     */
    private JsonArray students(String code, String type) throws Exception {
        return backend.sendJson("GET", "v2/batches/" + code + "/students?type=" + type, null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
    }

    private static void save(AddContactManuallyActivity add) {
        Toolbar toolbar = add.findViewById(co.april2019.raksha.R.id.toolbar);
        // The first item on the add screen's toolbar is its save action; idling lets the save and
        // its outcome finish.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        idle();
    }

    /** The batch's add control, then "add manually" on the contacts screen it opens: the contacts screen, which started the manual one. */
    private AddStudentFromContactsActivity addManually(String code) {
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", code));
        // The batch's floating button starts the contacts screen for a result. That screen is
        // opened from the captured request, and its manual button starts the manual screen, which
        // callers take from the returned screen.
        click(details, R.id.fab_batch_details);
        AddStudentFromContactsActivity contacts = open(AddStudentFromContactsActivity.class, shadowOf(details).getNextStartedActivityForResult().intent);
        click(contacts, R.id.btn_add_manually);
        return contacts;
    }

    @Test
    public void tutorAddsAStudentByHandAndANameIsRequired() throws Exception {
        signedInTutor("9845000001");
        batch("PHY1", "Physics");
        AddStudentFromContactsActivity contacts = addManually("PHY1");
        Intent manually = shadowOf(contacts).getNextStartedActivityForResult().intent;
        AddContactManuallyActivity add = open(AddContactManuallyActivity.class, manually);
        ((EditText) add.findViewById(co.april2019.raksha.R.id.et_mobile)).setText("9845033333");
        save(add);
        // The mandatory-name marker shows and nothing is stored.
        assertEquals(View.VISIBLE, add.findViewById(R.id.mandatory_name).getVisibility());
        assertEquals(0, students("PHY1", "current").size());

        ((EditText) add.findViewById(R.id.et_name)).setText("Kiran");
        save(add);
        assertTrue(add.isFinishing());
        // A save with a name closes the screen with `RESULT_OK`.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Passing that result to the contacts screen makes it close as well.
        shadowOf(contacts).receiveResult(manually, Activity.RESULT_OK, null);
        assertTrue(contacts.isFinishing());
        JsonObject held = students("PHY1", "current").get(0).getAsJsonObject();
        assertEquals("Kiran", held.get("name").getAsString());
        assertEquals("9845033333", held.get("mobile").getAsString());

        // the new mobile is a student registered with the name typed, who signs in by it (on their phone) as that student
        backend.dm.clearSession();
        assertTrue(fromTheLauncher(backend, "9845033333") instanceof StudentHomeActivity);
        // The user id signed in is the `studentId` stored on the batch, so adding created that
        // user.
        assertEquals(held.get("studentId").getAsInt(), backend.dm.getUserId());
        assertEquals("Kiran", backend.sendJson("GET", "standin/session/user?id=" + backend.dm.getUserId(), null).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tutorAddsARegisteredStudentByTheirMobileAndTheBatchIsTheirs() throws Exception {
        // The student is registered before the tutor adds them, and the returned id is the user to
        // match.
        int asha = registered(backend, "9845044444", "Asha Menon", AppHelper.UserRole.STUDENT.getValue());
        signedInTutor("9845000001");
        batch("PHY1", "Physics");
        AddStudentFromContactsActivity contacts = addManually("PHY1");
        AddContactManuallyActivity add = open(AddContactManuallyActivity.class, shadowOf(contacts).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.et_name)).setText("Asha");
        ((EditText) add.findViewById(co.april2019.raksha.R.id.et_mobile)).setText("9845044444");
        save(add);
        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.added_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject held = students("PHY1", "current").get(0).getAsJsonObject();
        // The batch holds the existing user's id, so no new user was made. The name kept is the
        // one typed, "Asha", and not the registered full name.
        assertEquals(asha, held.get("studentId").getAsInt());
        assertEquals("Asha", held.get("name").getAsString());
        // the registered student's own batches hold it
        assertEquals("PHY1", backend.sendJson("GET", "standin/student/batches?studentId=" + asha, null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("responseData").get(0).getAsJsonObject().get("batchCode").getAsString());
    }

    @Test
    public void tutorAddsAFacultyByHand() throws Exception {
        batch("PHY1", "Physics");
        // Opened directly with the faculty flag, without going through the contacts screen.
        AddContactManuallyActivity add = open(AddContactManuallyActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("PARAM_ADD_FACULTY", true));
        ((EditText) add.findViewById(R.id.et_name)).setText("Meera");
        ((EditText) add.findViewById(co.april2019.raksha.R.id.et_mobile)).setText("9876543210");
        save(add);
        assertTrue(add.isFinishing());
        assertEquals("Meera", overview("PHY1").getAsJsonArray("faculties").get(0).getAsJsonObject().get("name").getAsString());
        // The person is stored as faculty only; the batch's students stay empty.
        assertEquals(0, students("PHY1", "current").size());
    }

    @Test
    public void tutorAddsStudentsFromThePhonesContacts() throws Exception {
        batch("PHY1", "Physics");
        // The provider is registered under the platform's contacts authority, so the contacts
        // screen reads these two rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Granting the permission up front lets the screen list contacts without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddStudentFromContactsActivity add = open(AddStudentFromContactsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        ListView contacts = add.findViewById(R.id.lv_contacts);
        assertEquals(2, contacts.getAdapter().getCount());
        // Only the second row is checked, so only that contact is added.
        contacts.setItemChecked(1, true);
        click(add.findViewById(R.id.btn_add_contacts));

        assertTrue(add.isFinishing());
        JsonArray held = students("PHY1", "current");
        assertEquals(1, held.size());
        assertEquals("Ravi", held.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("9845022222", held.get(0).getAsJsonObject().get("mobile").getAsString());
    }

    /** PHY1's join requests (students 21 and 22) on the screen that lists them. */
    private ListView requestsOfTwoStudents() throws Exception {
        batch("PHY1", "Physics");
        // Two join requests, from students 21 and 22 in that order; the list shows them in this
        // order.
        backend.send("POST", "students/batches/PHY1/requests?studentId=21", "{}");
        backend.send("POST", "students/batches/PHY1/requests?studentId=22", "{}");
        RequestedStudentsActivity requests = open(RequestedStudentsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        ListView list = requests.findViewById(R.id.lv_students);
        return list;
    }

    @Test
    public void tutorAcceptsAJoinRequestWithATap() throws Exception {
        ListView list = requestsOfTwoStudents();
        assertEquals(2, list.getAdapter().getCount());
        // A tap on row 0 accepts student 21. That row leaves the list, and the student becomes
        // current.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("22", list.getAdapter().getItem(0));
        assertEquals(21, students("PHY1", "current").get(0).getAsJsonObject().get("studentId").getAsInt());
    }

    @Test
    public void tutorRejectsAJoinRequestWithALongPress() throws Exception {
        ListView list = requestsOfTwoStudents();
        // A long press on row 0 rejects student 21. That student leaves both the list and the
        // backend's requests, and no one becomes current.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("22", list.getAdapter().getItem(0));
        assertEquals(22, students("PHY1", "requested").get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals(1, students("PHY1", "requested").size());
        assertEquals(0, students("PHY1", "current").size());
    }

    /** Course 31's students, as the admin side puts them, listed by StudentsFragment with the arguments its code reads (no screen in the code opens it for a course). */
    private ListView courseStudents() throws Exception {
        // Puts course 31's two students on the backend in this order; the list keeps it, so row 1
        // is the second one.
        backend.send("PUT", "v2/course/students/31", "{\"students\":[{\"studentId\":7,\"name\":\"Asha\"},{\"studentId\":8,\"name\":\"Ravi\"}]}");
        Bundle args = new Bundle();
        // These are the two arguments the fragment reads to load a course's current students.
        args.putInt("PARAM_COURSE_ID", 31);
        args.putString("PARAM_STUDENTS_TYPE", "current");
        StudentsFragment fragment = new StudentsFragment();
        fragment.setArguments(args);
        return host(fragment).getView().findViewById(R.id.lv_students);
    }

    @Test
    public void tutorSeesACoursesStudents() throws Exception {
        ListView list = courseStudents();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ravi", list.getAdapter().getItem(1));
    }

    @Test
    public void aCoursesStudentsRefusedForAnExpiredTokenAreLoadedAgainForTheCourse() throws Exception {
        // The course-students route answers the first call with an expired token; the fragment
        // must load again to fill the list.
        backend.signedInAndExpiringOnce("GET /v2/course/students/{courseId}");
        ListView list = courseStudents();
        // Polls until the retried load has filled both rows.
        waitFor(() -> { idle(); return list.getAdapter().getCount() == 2; });
        assertEquals("Asha", list.getAdapter().getItem(0));
    }

    @Test
    public void tutorAcceptsAllJoinRequests() throws Exception {
        batch("PHY1", "Physics");
        backend.send("POST", "students/batches/PHY1/requests?studentId=21", "{}");
        backend.send("POST", "students/batches/PHY1/requests?studentId=22", "{}");
        AddStudentsActivity requests = open(AddStudentsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        ListView list = requests.findViewById(R.id.lv_requested_students);
        assertEquals(2, list.getAdapter().getCount());
        // Accept all empties the requests list and ends the screen with `RESULT_OK`; both students
        // then become current.
        click(requests.findViewById(R.id.btn_accept_all));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(requests).getResultCode());
        assertEquals(2, students("PHY1", "current").size());
    }

    @Test
    public void tutorOpensAStudentFromTheStudentsTabDeactivatesThenRemovesThem() throws Exception {
        batch("PHY1", "Physics", 7);
        // The tab extra opens the batch on its students tab; row 0 is student 7.
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("param_open_tab", "students"));
        ((ListView) batch.findViewById(R.id.lv_students)).performItemClick(null, 0, 0);
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), next.getComponent().getClassName());
        StudentDetailsActivity details = open(StudentDetailsActivity.class, next);
        // An active student's box starts checked. Unchecking it stores `isActive` 0 while the
        // student stays in the batch.
        CheckBox active = details.findViewById(R.id.cb_student_active);
        assertTrue(active.isChecked());
        click(active);
        assertEquals(0, students("PHY1", "current").get(0).getAsJsonObject().get("isActive").getAsInt());

        // Removing ends the screen with `RESULT_OK` and takes the student out of the batch.
        click(details.findViewById(R.id.btn_remove_student));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(0, students("PHY1", "current").size());
    }

    /** Asha (student 7) in PHY1 and, with Ravi (8), in CHE1; the Batches tab of her profile. */
    private ListView ashasBatchesOnTheProfile() throws Exception {
        batch("PHY1", "Physics", 7);
        // Student 7 is in both batches, and CHE1 also has student 8, so removal from CHE1 leaves
        // one student there.
        batch("CHE1", "Chemistry", 7, 8);
        return theBatchesTabOfAshasProfile();
    }

    /** The Batches tab of student 7's (Asha's) profile, as the tutor's profile screens host it: her batches listed. */
    private ListView theBatchesTabOfAshasProfile() throws Exception {
        // The profile's tab list is stored for user 7, with category 3 as the batches tab that the
        // fragment below is built with.
        backend.send("PUT", "v2/profiles/users/tabs?userId=7", "{\"metaData\":{\"userId\":7,\"studentId\":7},\"tabs\":[{\"tabName\":\"Batches\",\"tabCategory\":3}]}");
        MetaData student = new Gson().fromJson("{\"userId\":7,\"studentId\":7,\"name\":\"Asha\"}", MetaData.class);
        Tab tab = new Gson().fromJson("{\"tabName\":\"Batches\",\"tabCategory\":3}", Tab.class);
        return host(BatchProgressFragment.newInstance(student, tab)).getView().findViewById(R.id.lv_students);
    }

    @Test
    public void tutorSeesAStudentsBatchesWithAttendanceAndDeactivatesOne() throws Exception {
        batch("PHY1", "Physics", 7);
        batch("CHE1", "Chemistry", 7, 8);
        int physics = overview("PHY1").get("batchId").getAsInt();
        // Student 7 is marked present once in PHY1, so that row reads 1 of 1.
        backend.dm.markAttendance(backend.dm.getAuthToken(), physics, JsonParser.parseString(
                "{\"attDate\":\"2026-12-07\",\"students\":[{\"studentId\":7,\"isPresent\":1}]}").getAsJsonObject()).blockingFirst();
        ListView list = theBatchesTabOfAshasProfile();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Physics: 1 of 1 classes attended", list.getAdapter().getItem(0));

        // Row 1 is CHE1, created second. A tap deactivates the student there only, and PHY1 stays
        // active.
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(0, students("CHE1", "current").get(0).getAsJsonObject().get("isActive").getAsInt());
        assertEquals(1, students("PHY1", "current").get(0).getAsJsonObject().get("isActive").getAsInt());
    }

    @Test
    public void aDeactivationRefusedForAnExpiredTokenIsMadeAgainOnTheProfile() throws Exception {
        // The status change is refused once with an expired token, so the deactivation has to be
        // made again.
        backend.signedInAndExpiringOnce("PATCH /v2/batches/student/changeStatus");
        ListView list = ashasBatchesOnTheProfile();
        list.performItemClick(null, 1, 1);
        // Polls until the repeated deactivation is stored.
        waitFor(() -> { idle(); return students("CHE1", "current").get(0).getAsJsonObject().get("isActive").getAsInt() == 0; });
        assertEquals(0, students("CHE1", "current").get(0).getAsJsonObject().get("isActive").getAsInt());
        assertEquals(1, students("PHY1", "current").get(0).getAsJsonObject().get("isActive").getAsInt());
    }

    @Test
    public void tutorRemovesAStudentFromABatchOnTheirProfile() throws Exception {
        ListView list = ashasBatchesOnTheProfile();
        assertEquals(2, list.getAdapter().getCount());
        // A long press on row 1 takes the student out of CHE1. The row goes, student 8 stays, and
        // PHY1 keeps its one student.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(8, students("CHE1", "current").get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals(1, students("CHE1", "current").size());
        assertEquals(1, students("PHY1", "current").size());
    }

    @Test
    public void aRemovalFromABatchRefusedForAnExpiredTokenIsMadeAgainOnTheProfile() throws Exception {
        // The removal route refuses once; the list drops to one row only after the removal is made
        // again.
        backend.signedInAndExpiringOnce("DELETE /students/batches/{batchCode}/{studentId}");
        ListView list = ashasBatchesOnTheProfile();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        waitFor(() -> { idle(); return list.getAdapter().getCount() == 1; });
        assertEquals(1, students("CHE1", "current").size());
        assertEquals(8, students("CHE1", "current").get(0).getAsJsonObject().get("studentId").getAsInt());
    }

    @Test
    public void tutorAddsAStudentToMoreBatchesFromTheirProfile() throws Exception {
        batch("PHY1", "Physics");
        batch("CHE1", "Chemistry");
        batch("BIO1", "Biology");
        // The student is created by adding them to PHY1, and their id is read back from that
        // batch.
        backend.send("POST", "batches/students/multiple", "{\"batchCodeColl\":[\"PHY1\"],\"name\":\"Asha\",\"mobile\":\"9845011111\"}");
        int asha = students("PHY1", "current").get(0).getAsJsonObject().get("studentId").getAsInt();
        String meta = "{\"userId\":" + asha + ",\"studentId\":" + asha + ",\"name\":\"Asha\",\"mobile\":\"9845011111\"}";
        backend.send("PUT", "v2/profiles/users/tabs?userId=" + asha, "{\"metaData\":" + meta + ",\"tabs\":[{\"tabName\":\"Batches\",\"tabCategory\":3}]}");
        Tab tab = new Gson().fromJson("{\"tabName\":\"Batches\",\"tabCategory\":3}", Tab.class);
        BatchProgressFragment progress = host(BatchProgressFragment.newInstance(new Gson().fromJson(meta, MetaData.class), tab));
        ListView list = progress.getView().findViewById(R.id.lv_students);
        assertEquals(1, list.getAdapter().getCount());

        // The join dialog lists all 3 of the tutor's batches, PHY1 included.
        progress.requestToJoin();
        idle();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView batches = pick.getListView();
        assertEquals(3, batches.getAdapter().getCount());
        // Index 2 is BIO1, the third batch created. Confirming adds the student there, so the
        // profile lists 2 batches and CHE1 stays empty.
        batches.performItemClick(null, 2, 2);
        click(pick.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(asha, students("BIO1", "current").get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals(0, students("CHE1", "current").size());
    }

    @Test
    public void studentOpensTheirBatch() throws Exception {
        batch("PHY1", "Physics", 7);
        // The role becomes student after the batch exists, so the batch was created as tutor.
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        assertEquals("Physics", ((TextView) batch.findViewById(R.id.tv_toolbar_batch_name)).getText().toString());
    }

    @Test
    public void studentSeesTheTabsTheTutorLeftOnOpensTheResourcesAndTheStatusOfALinkedVideo() throws Exception {
        batch("PHY1", "Physics", 7);
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Optics\",\"url\":\"https://example.com/v/1\",\"parentFolderId\":0}");
        // Tabs 1 and 5 are left on and tab 2 is turned off for PHY1.
        backend.dm.updateBatchTabs(backend.dm.getAuthToken(), JsonParser.parseString("{\"tabs\":[{\"id\":1,\"isActive\":1},{\"id\":2,\"isActive\":0},{\"id\":5,\"isActive\":1}]}")
                .getAsJsonObject(), "PHY1").blockingFirst();
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        // The extra names the linked video whose status is shown on opening.
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("PARAM_THREE", "dQw4w9WgXcQ"));
        TabLayout tabs = batch.findViewById(R.id.tab_layout_batch_details);
        // With tab 2 turned off, position 1 holds Resources here. The attendance test, which
        // leaves the tabs as they are, finds Attendance there.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Resources", tabs.getTabAt(1).getText().toString());
        assertEquals("Tests", tabs.getTabAt(2).getText().toString());
        // The snackbar text is the status message the backend gives for that video in this batch.
        assertEquals(backend.sendJson("GET", "v3/resource/video/status/dQw4w9WgXcQ?batchCode=PHY1", null).getAsJsonObject().get("message").getAsString(), snackbar(batch));

        tabs.getTabAt(1).select();
        idle();
        // Selecting the tab moves the pager to page 1, and the fragment found there lists the
        // video.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) batch.findViewById(R.id.view_pager_batch_details)).getCurrentItem());
        Fragment resources = null;
        for (Fragment f : batch.getSupportFragmentManager().getFragments()) if (f instanceof app.batch.resources.BatchResourcesFragment) resources = f;
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "Optics"));
    }

    @Test
    public void studentSeesWhoAddedAVideoOnTheirBatchsResourcesTab() throws Exception {
        int asha = registered(backend, "9000000041", "Asha", AppHelper.UserRole.STUDENT.getValue());
        signedInTutor("9000000011");
        batch("PHY1", "Physics", asha);
        // The video is added in the tutor's session, so its uploader is that tutor.
        backend.dm.addBatchResource(backend.dm.getAuthToken(), "PHY1", JsonParser.parseString("{\"title\":\"Optics\",\"url\":\"https://example.com/v/1\",\"parentFolderId\":0}").getAsJsonObject()).blockingFirst();
        backend.dm.clearSession();
        // The student signs in from the launcher and reaches their home screen.
        Activity home = fromTheLauncher(backend, "9000000041");
        // The bottom bar item's id is the batches screen's value from `AppScreen`.
        click(home.findViewById(R.id.bottom_view).findViewById(AppHelper.AppScreen.BATCHES.getValue()));
        click(laidOut(home, R.id.rv_batches).getChildAt(0).findViewById(R.id.card_view));
        StudentBatchDetailsActivity batch = (StudentBatchDetailsActivity) next(home);
        ((TabLayout) batch.findViewById(R.id.tab_layout_batch_details)).getTabAt(2).select();
        idle();
        Fragment resources = null;
        for (Fragment f : batch.getSupportFragmentManager().getFragments()) if (f instanceof app.batch.resources.BatchResourcesFragment) resources = f;
        // The row names the tutor who added the video, as that tutor was registered by
        // `signedInTutor`.
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "By Tutor 9000000011"));
    }

    @Test
    public void studentSeesNoTutorControlsAndViewsTheBatchsClassTimingsFromTheOverview() throws Exception {
        batch("PHY1", "Physics", signedInStudent("9000000041", "Asha"));
        int batchId = overview("PHY1").get("batchId").getAsInt();
        // `DAY_OF_WEEK` runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6. For example,
        // Wednesday (4) becomes 3, which puts the class on today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        backend.send("POST", "v2/batch/class", "{\"batchId\":" + batchId + ",\"day\":" + today + ",\"start\":\"09:00\",\"end\":\"10:00\"}");
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // None of the tutor's controls is shown to a student.
        for (int id : new int[]{R.id.btn_primary_action, R.id.tv_mark_attendance, R.id.fab_batch_details, R.id.iv_toolbar_settings}) assertFalse(batch.findViewById(id).isShown());
        TextView link = batch.findViewById(R.id.tv_view_timings);
        assertEquals(batch.getString(R.string.view_timings), link.getText().toString());
        click(link);
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(BatchTimingActivity.class.getName(), next.getComponent().getClassName());
        BatchTimingActivity timings = open(BatchTimingActivity.class, next);
        RecyclerView list = laidOut(timings, R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // One timing is listed, and the add button is hidden for a student.
        assertEquals(View.GONE, timings.findViewById(R.id.fab_add_batch_time).getVisibility());
    }

    @Test
    public void studentOpensTheirAttendanceTabAndRatesAClassOnlyWithStars() throws Exception {
        int asha = signedInStudent("9000000041", "Asha");
        batch("PHY1", "Physics", asha);
        int batchId = overview("PHY1").get("batchId").getAsInt();
        // `%tF` gives today as year-month-day, so the attendance lands in the current month the
        // later query asks for.
        String today = String.format(Locale.US, "%tF", Calendar.getInstance());
        backend.dm.markAttendance(backend.dm.getAuthToken(), batchId, JsonParser.parseString("{\"attDate\":\"" + today
                + "\",\"topicName\":\"Optics\",\"students\":[{\"studentId\":" + asha + ",\"isPresent\":1}]}").getAsJsonObject()).blockingFirst();
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        TabLayout tabs = batch.findViewById(R.id.tab_layout_batch_details);
        assertEquals("Attendance", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        Fragment fragment = null;
        for (Fragment f : batch.getSupportFragmentManager().getFragments()) if (f instanceof StudentAttendanceFragment) fragment = f;
        ListView list = fragment.getView().findViewById(R.id.lv_students);
        assertEquals(1, list.getAdapter().getCount());
        // The attended class is shown by its topic name.
        assertEquals("Optics", list.getAdapter().getItem(0));

        // Tapping the class opens the feedback sheet as a child fragment under its tag.
        list.performItemClick(null, 0, 0);
        idle();
        View sheet = ((PostFeedbackFragment) fragment.getChildFragmentManager().findFragmentByTag(PostFeedbackFragment.TAG)).getView();
        View done = sheet.findViewById(co.april2019.raksha.R.id.b_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        click(done);
        // Done without stars is refused with this toast and stores nothing.
        assertEquals("Select rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) sheet.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) sheet.findViewById(co.april2019.raksha.R.id.et_feedback)).setText("Clear");
        click(done);
        // `%tm` and `%tY` fill this month and year, matching the date marked above.
        JsonObject held = backend.sendJson("GET", String.format(Locale.US, "v2/attendance/tab/student/%d?studentId=%d&month=%tm&year=%tY&limit=30&offset=0",
                batchId, asha, Calendar.getInstance(), Calendar.getInstance()), null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("studentAttendances").get(0).getAsJsonObject();
        assertEquals(4, held.get("rating").getAsInt());
        assertEquals("Clear", held.get("feedback").getAsString());
    }

    /** The student's home, which holds the batches tab. */
    public static class StudentHome extends BaseActivity implements StudentBatchesFragment.OnFragmentInteractionListener {
    }

    @Test
    public void parentSeesTheWardsBatchesOpensOneAndAsksToJoinOneByCode() throws Exception {
        // Only MTH1 holds student 21; PHY1 has no students.
        batch("MTH1", "Maths", 21);
        batch("PHY1", "Physics");
        // As a parent viewing student 21, the list shows that student's batches.
        backend.dm.setUserType(AppHelper.UserRole.PARENT.getValue());
        backend.dm.setParentViewingStudentId(21);
        StudentHome home = Robolectric.buildActivity(StudentHome.class).setup().get();
        StudentBatchesFragment batches = StudentBatchesFragment.Companion.newInstanceWithPerformWork(null, null, true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, batches).commitNow();
        idle();
        RecyclerView list = batches.getView().findViewById(R.id.rv_batches);
        layout(list);
        // Only MTH1, the ward's one batch, is listed, and tapping it opens that batch for the
        // student side.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.getChildAt(0).findViewById(R.id.card_view));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentBatchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MTH1", next.getStringExtra("PARAM_BATCH_CODE"));

        batches.openBatchCodeDialog();
        idle();
        Fragment dialog = batches.getChildFragmentManager().findFragmentByTag(InputDialogFragment.TAG);
        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("PHY1");
        click(dialog.getView().findViewById(R.id.b_option_right));
        // Joining by code records the request under the ward's id, 21.
        assertEquals(21, students("PHY1", "requested").get(0).getAsJsonObject().get("studentId").getAsInt());
    }
}
