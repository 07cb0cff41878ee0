/*
 * Runs the homework screens end to end under Robolectric against the Backend rule's local server,
 * with HomeworkTestRoutes holding the batches and homework. Helpers open a screen and fill the
 * form through its date and time picker fragments. They attach or pick a file by answering the
 * screen's last started activity, and read the server's record through backend.sendJson for the
 * assertions. Robolectric only records activities a screen starts, so each test opens the next
 * screen itself and hands its result back with receiveResult. The data only reaches the first
 * screen after that step. Before every test, setUp registers batch 31 with students 101 to 103.
 * The file also covers the doodle canvas and adding a video resource by its link.
 */
package app.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.click;
import static testsupport.Screens.idle;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;
import static testsupport.Screens.snackbar;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.homework.list.HomeworkFragment;
import app.lorvilix.DoodleFragment;
import app.ui.dialog2.DatePickerDialogFragment;
import app.ui.dialog2.TimePickerDialogFragment;
import app.util.AppHelper;
import app.lorvilix.viewmodel.ParentViewModel;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.xprep.library.lorvilix.models.SelectedFile;
import com.xprep.library.lorvilix.views.DoodleView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.HomeworkTestRoutes;

import testsupport.Backend;
import testsupport.Screens;
import testsupport.Trampoline;

/** Homework jobs run from their screens against the stand-in: set, review (its students by status, a page at a time) and delete, edit, recipients; a student hands in (again once rejected); the tutor approves, rejects, bulk-approves or reminds; the doodle on a photo; a YouTube video added to the batch by its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScreensTest {
    /**
     * A fresh Backend per test supplies the server, the data manager dm and the send and sendJson
     * helpers used to read and seed state.
     */
    @Rule
    public final Backend backend = new Backend();
    private HomeworkTestRoutes routes;

    @Before
    public void setUp() throws Exception {
        // The routes are bound to this test's server, so the homework ids and per-student lists
        // start empty in each test.
        routes = HomeworkTestRoutes.of(backend.server);
        // Three students, ids 101, 102 and 103, named "Student 1" to "Student 3".
        routes.putBatch(HomeworkJobsTest.BATCH_ID, "B31", HomeworkJobsTest.students(3));
        // Storage permissions are granted before any screen opens, because attach and pick write
        // files and hand them to the screens.
        Shadows.shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Sets homework for batch B31 from the tutor's homework form; returns its id in the stand-in. */
    private int setHomework(String topic) {
        // The form needs the batch id, batch code and student count as extras. The count of 3
        // matches the batch registered in setUp.
        AddHomeworkActivity add = open(AddHomeworkActivity.class, new Intent().putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID)
                .putExtra("PARAM_BATCH_CODE", "B31").putExtra("PARAM_TOTAL_STUDENTS", 3));
        fill(add, topic);
        click(add, R.id.b_done);
        // A successful save both finishes the form and sets RESULT_OK. The tests that hand this
        // result back to a list rely on that.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        // The newest homework is taken to be the last id the routes report.
        List<Integer> ids = routes.homeworkIds();
        return ids.get(ids.size() - 1);
    }

    /** Types the topic into the homework form and picks tomorrow, this time, as its deadline. */
    private static void fill(AppCompatActivity screen, String topic) {
        type(screen, R.id.et_topic, topic);
        // Tapping the date row shows the date picker as a child fragment of the form fragment in
        // fragment_container. The time picker is looked up only after the date's OK has been
        // clicked, so the order of these steps matters.
        click(screen, R.id.ll_date_time);
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DatePickerDialogFragment date = (DatePickerDialogFragment) form.getChildFragmentManager().findFragmentByTag(DatePickerDialogFragment.TAG);
        // Tomorrow at the current clock time, about 24 hours ahead, so the deadline is never in
        // the past.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) date.requireView().findViewById(R.id.datePickerDialog)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(date.requireView().findViewById(R.id.datePickerDialogOk));
        // The time picker is confirmed at its initial value, so the deadline keeps the current
        // time of day.
        click(form.getChildFragmentManager().findFragmentByTag(TimePickerDialogFragment.TAG).requireView().findViewById(R.id.timePickerDialogOk));
    }

    /** Batch H7 of the batches stand-in, with three students here; returns its id. */
    private int batchH7() throws Exception {
        // The batch is created through the batches API, its numeric id is read from data.batchId
        // of the overview, and the homework routes are then registered under that id with three
        // students.
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"H7\",\"batchName\":\"Hindi\",\"batchStartDate\":\"2026-12-01\"}");
        int id = backend.sendJson("GET", "v2/batches/H7/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        routes.putBatch(id, "H7", HomeworkJobsTest.students(3));
        return id;
    }

    private static HomeworkFragment homeworkTab(AppCompatActivity batch) {
        // Returns the first HomeworkFragment the activity holds. An AssertionError is thrown if
        // the homework tab was never created.
        for (Fragment f : batch.getSupportFragmentManager().getFragments()) if (f instanceof HomeworkFragment) return (HomeworkFragment) f;
        throw new AssertionError("no homework tab");
    }

    @Test
    public void tutorSetsHomeworkFromTheBatchForChosenStudentsWithAFile() throws Exception {
        // The signed-in tutor's name is what the homework row later shows as "By …".
        backend.signedIn("9811100012", "Meena Iyer");
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        int batchId = batchH7();
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "H7").putExtra("param_open_tab", "homework"));
        click(homeworkTab(batch).requireView().findViewById(R.id.btn_make_homework));
        // The batch screen only records the form's intent, so the test checks that it carries the
        // batch's id and then opens the form itself.
        Intent set = Shadows.shadowOf(batch).getNextStartedActivity();
        assertEquals(batchId, set.getIntExtra("PARAM_BATCH_ID", 0));
        AddHomeworkActivity add = open(AddHomeworkActivity.class, set);

        // Done with an empty topic must stop at validation: a snackbar appears and the server
        // holds no homework.
        click(add, R.id.b_done);
        assertEquals("Topic name required", snackbar(add));
        assertTrue(routes.homeworkIds().isEmpty());

        // Row 1 is the second student, id 102. The label reads "1 students", and later only 102
        // receives the homework.
        chooseStudent(add, 1);
        assertEquals("1 " + add.getString(R.string.text_students), ((TextView) add.findViewById(R.id.tv_selected)).getText().toString());

        attach(add, "sheet.pdf");
        fill(add, "Letter writing");
        click(add, R.id.b_done);
        // The form finishes only after the attachment upload and the save complete, so the test
        // waits for it.
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        JsonObject held = held(routes.homeworkIds().get(0));
        assertEquals("Letter writing", held.get("topic").getAsString());
        // allSelected is 0 because a student was picked.
        assertEquals(0, held.get("allSelected").getAsInt());
        assertEquals("sheet.pdf", held.getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileName").getAsString());
        // Only the chosen student 102 received the homework, and 101 did not.
        assertEquals(1, routes.homeworkOf(102).size());
        assertEquals(0, routes.homeworkOf(101).size());

        // Handing the form's result to the batch screen shows the share dialog titled with the
        // topic and refreshes the homework tab.
        Shadows.shadowOf(batch).receiveResult(set, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        idle();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("Letter writing", ((TextView) share.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = laidOut(homeworkTab(batch).requireView(), R.id.rv_homework);
        // Two items: a month heading at position 0 and the single homework row at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        // The heading is the homework's sortByDateLong formatted as "MMM yyyy".
        assertEquals(app.util.DateFormatUtils.INSTANCE.formatMillis(held.get("sortByDateLong").getAsLong(), "MMM yyyy"), text(list.getChildAt(0), R.id.tv_heading));
        View row = list.getChildAt(1);
        assertEquals("Letter writing", text(row, R.id.tv_homework_name));
        assertEquals("By Meena Iyer", text(row, R.id.tv_assignee_name));
        assertEquals(app.util.DateFormatUtils.INSTANCE.formatMillisFull(held.get("submissionDate").getAsLong()), text(row, R.id.tv_time));
        // None of the one recipient has handed in, hence "0/1 submitted".
        assertEquals("0/1 submitted", text(row, R.id.tv_submissions));
        click(row);
        Intent opened = Shadows.shadowOf(batch).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), opened.getComponent().getClassName());
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class, opened);
        assertEquals("Letter writing", ((TextView) detail.findViewById(R.id.screen_title)).getText().toString());
        // The detail message is the due line followed by each attachment's name on its own line.
        assertEquals(due(held) + "\nsheet.pdf", ((TextView) detail.findViewById(R.id.screen_message)).getText().toString());
        ListView students = detail.findViewById(R.id.screen_list);
        // Only the chosen student is listed, "Student 2", id 102.
        assertEquals(1, students.getAdapter().getCount());
        assertEquals("Student 2", students.getAdapter().getItem(0));
    }

    @Test
    public void tutorSignedInSetsHomeworkForTheirOwnBatchFromTheBatchesTab() throws Exception {
        // signIn returns the student's id, which goes into the new batch's studentIds below.
        int asha = Screens.signIn(backend, "9000000041", "Asha", AppHelper.UserRole.STUDENT.getValue());
        Screens.registered(backend, "9000000011", "Meena", AppHelper.UserRole.TUTOR.getValue());
        Activity home = Screens.fromTheLauncher(backend, "9000000011");
        // The batch is created straight through the data manager. blockingFirst waits for the
        // reply, so the batch exists before the batches list loads.
        backend.dm.createBatch(backend.dm.getAuthToken(), com.google.gson.JsonParser.parseString("{\"batchName\":\"Physics\",\"batchCode\":\"PHY1\","
                + "\"batchStartDate\":\"2026-12-01\",\"studentIds\":[" + asha + "]}").getAsJsonObject(), "x").blockingFirst();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(AppHelper.AppScreen.BATCHES.getValue());
        idle();
        click(laidOut(home, R.id.rv_batches).getChildAt(0).findViewById(R.id.card_view));
        BatchDetailsActivity batch = (BatchDetailsActivity) Screens.next(home);
        ((com.google.android.material.tabs.TabLayout) batch.findViewById(R.id.tab_layout_batch_details)).getTabAt(7).select();
        idle();
        click(homeworkTab(batch).requireView().findViewById(R.id.btn_make_homework));
        AddHomeworkActivity add = (AddHomeworkActivity) Screens.next(batch);
        View form = add.getWindow().getDecorView();
        // The form's three option labels are checked in this order.
        assertEquals(Arrays.asList("Late submission", "Send SMS after the deadline", "Send homework by SMS"),
                Arrays.asList(text(form, R.id.tv_late_submission), text(form, R.id.tv_send_sms_deadline), text(form, R.id.tv_send_sms_homework)));
        fill(add, "Optics sheet");
        click(add, R.id.b_done);
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        // The student in the batch received the homework with the typed topic.
        assertEquals("Optics sheet", routes.homeworkOf(asha).get(0).getAsJsonObject().get("topic").getAsString());
    }

    /**
     * Reads the text of the TextView with that id under the given view. It fails with a
     * ClassCastException if the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String due(JsonObject held) {
        // Builds the due line the detail screens show: the homework_due string with submissionDate
        // in the full date format.
        return Backend.app().getString(R.string.homework_due, app.util.DateFormatUtils.INSTANCE.formatMillisFull(held.get("submissionDate").getAsLong()));
    }

    /** Hands the screen's file picker a new PDF of that name, as the platform's chooser does; its upload's events come on the main thread, as on a device. */
    /** Attaches a document of that name to the homework form, through its attach sheet and the file picker. */
    private static void attach(Activity form, String name) throws Exception {
        // The attach row opens a sheet dialog, and its document option starts the file picker that
        // pick then answers.
        click(form, R.id.ll_attach);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_doc));
        pick(form, name);
    }

    private static void pick(Activity screen, String name) throws Exception {
        // The file goes in the screen's cache dir with a PDF header followed by its name, so files
        // with different names have different contents.
        File file = new File(screen.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), ("%PDF-1.4 " + name).getBytes());
        // Maps RxAndroid's main-thread scheduler onto the main Looper, so upload results arrive
        // through the looper as on a device. Callers wait with waitFor and afterwards call
        // Trampoline.install().
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Answers the screen's most recently started activity, the picker, with RESULT_OK and a
        // SELECTED_DOCS list holding the file's Uri.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("SELECTED_DOCS", new ArrayList<>(Arrays.asList(Uri.fromFile(file)))));
    }

    private JsonObject held(int id) throws Exception {
        // Reads the server's record of one homework, the data object of GET v3/homework/{id}.
        return backend.sendJson("GET", "v3/homework/" + id, null).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void tutorSetsHomeworkFromTheScreen() throws Exception {
        int id = setHomework("Fractions, exercise 3");
        assertEquals("Fractions, exercise 3", held(id).get("topic").getAsString());
    }

    @Test
    public void homeworkTheServerRefusesShowsWhyAndTheFormStaysOpen() throws Exception {
        // The creation route is replaced for this test so that every POST fails with 400 and the
        // given message, which the form must show as is.
        backend.server.route("POST /v3/" + HomeworkJobsTest.BATCH_ID + "/homework", (q, body) -> {
            throw new BackendServer.Failure(400, "The deadline must be in the future");
        });
        AddHomeworkActivity add = open(AddHomeworkActivity.class, new Intent().putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID)
                .putExtra("PARAM_BATCH_CODE", "B31").putExtra("PARAM_TOTAL_STUDENTS", 3));
        fill(add, "Fractions, exercise 4");
        click(add, R.id.b_done);
        assertEquals("The deadline must be in the future", snackbar(add));
        assertFalse(add.isFinishing());
        // A refused save must leave nothing stored and the form open for another try.
        assertTrue(routes.homeworkIds().isEmpty());
    }

    @Test
    public void tutorReviewsHomeworkWithItsStudentsThenDeletesIt() throws Exception {
        int id = setHomework("Map work");
        // The list fragment is hosted alone. Row 1 is the homework, because position 0 is the
        // month heading.
        HomeworkFragment tab = hostedTab(HomeworkFragment.newInstance(HomeworkJobsTest.BATCH_ID, "B31", 3));
        click(laidOut(tab.requireView(), R.id.rv_homework).getChildAt(1));
        Intent opened = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class, opened);
        assertEquals("Map work", ((TextView) detail.findViewById(R.id.screen_title)).getText().toString());
        ListView students = detail.findViewById(R.id.screen_list);
        // setHomework picks no students, so all three of the batch are listed, starting with
        // Student 1.
        assertEquals(3, students.getAdapter().getCount());
        assertEquals("Student 1", students.getAdapter().getItem(0));

        // The screen's action deletes the homework. The screen finishes and the id is gone from
        // the server.
        detail.findViewById(R.id.screen_action).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(routes.homeworkIds().contains(id));
        // Once the detail's result is handed back, the list is reloaded and has no items left, the
        // heading included.
        Shadows.shadowOf(tab.requireActivity()).receiveResult(opened, Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        assertEquals(0, ((RecyclerView) tab.requireView().findViewById(R.id.rv_homework)).getAdapter().getItemCount());
    }

    /** The batch's homework list on a screen of its own, as the tutor's. */
    private HomeworkFragment hostedTab(HomeworkFragment homework) {
        // The tutor role is set before the fragment is added, so the list is built for a tutor.
        // commitNow attaches the fragment at once and idle lets its first page load.
        backend.dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, homework).commitNow();
        idle();
        return homework;
    }

    @Test
    public void tutorNarrowsTheStudentsToThoseWhoHandedIn() throws Exception {
        int id = setHomework("Poem");
        // The first student, 101, hands in, so one student is submitted and two are not.
        submit(id, "poem.pdf");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        ListView students = detail.findViewById(R.id.screen_list);
        RecyclerView filters = laidOut(detail, R.id.rv_filters);
        // The filter at index 2 is labelled "submitted". Choosing it leaves only Student 1.
        assertEquals("submitted", ((RadioButton) filters.getChildAt(2).findViewById(R.id.rb_item)).getText().toString());
        click(filters.getChildAt(2).findViewById(R.id.rb_item));
        assertEquals(1, students.getAdapter().getCount());
        assertEquals("Student 1", students.getAdapter().getItem(0));

        // The filter at index 1 lists the other two students, starting with Student 2.
        click(laidOut(detail, R.id.rv_filters).getChildAt(1).findViewById(R.id.rb_item));
        assertEquals("Student 2", students.getAdapter().getItem(0));
        assertEquals(2, students.getAdapter().getCount());
    }

    @Test
    public void tutorScrollsTheStudentsTwentyAtATime() throws Exception {
        // Batch 32 has 25 students, 101 to 125. Its homework is posted straight to the server for
        // all of them.
        routes.putBatch(32, "B32", HomeworkJobsTest.students(25));
        backend.send("POST", "v3/32/homework", "{\"topic\":\"Long list\",\"allSelected\":1}");
        List<Integer> ids = routes.homeworkIds();
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", ids.get(ids.size() - 1)).putExtra("PARAM_BATCH_CODE", "B32"));
        ListView students = detail.findViewById(R.id.screen_list);
        // Only the first 20 students load until the list is scrolled to its end, and then the
        // remaining 5 follow.
        assertEquals(20, students.getAdapter().getCount());

        scrollToEnd(students);
        assertEquals(25, students.getAdapter().getCount());
        assertEquals("Student 25", students.getAdapter().getItem(24));
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last row and laying the list out at a fixed 480 by 800 makes the ListView
        // reach its end. idle then lets the next page load.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
    }

    @Test
    public void tutorMarksHomeworkComplete() throws Exception {
        int id = setHomework("Essay");
        submit(id, "essay.pdf");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        click(laidOut(detail, R.id.rv_filters).getChildAt(2).findViewById(R.id.rb_item)); // those who handed it in
        // Menu item 1 marks the homework complete. The message changes, the server status becomes
        // "completed", and the submitted filter stays applied.
        Shadows.shadowOf(detail).clickMenuItem(1);
        idle();
        assertEquals(detail.getString(R.string.marked_complete), ((TextView) detail.findViewById(R.id.screen_message)).getText().toString());
        assertEquals("completed", held(id).get("status").getAsString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.screen_list)).getAdapter().getCount()); // still those who handed it in
    }

    @Test
    public void tutorEditsHomeworkFromItsReview() throws Exception {
        int id = setHomework("Draft");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        // Menu item 2 starts the edit screen, which opens prefilled with the current topic.
        Shadows.shadowOf(detail).clickMenuItem(2);
        Intent editing = Shadows.shadowOf(detail).getNextStartedActivity();
        EditHomeworkActivity edit = open(EditHomeworkActivity.class, editing);
        EditText topic = edit.findViewById(R.id.et_topic);
        assertEquals("Draft", topic.getText().toString());

        topic.setText("Essay: my town");
        // Row 2 is the third student, id 103, so after saving only "Student 3" is listed.
        chooseStudent(edit, 2);
        click(edit, R.id.b_done);
        assertTrue(edit.isFinishing());
        assertEquals("Essay: my town", held(id).get("topic").getAsString());
        // A RESULT_OK with no data is enough for the detail screen to reload the title and the
        // students.
        Shadows.shadowOf(detail).receiveResult(editing, Activity.RESULT_OK, null);
        assertEquals("Essay: my town", ((TextView) detail.findViewById(R.id.screen_title)).getText().toString());
        ListView students = detail.findViewById(R.id.screen_list);
        assertEquals(1, students.getAdapter().getCount());
        assertEquals("Student 3", students.getAdapter().getItem(0));
    }

    @Test
    public void studentOpensTheBatchsHomeworkAndSeesWhatWasSet() throws Exception {
        int batchId = batchH7();
        AddHomeworkActivity add = open(AddHomeworkActivity.class, new Intent().putExtra("PARAM_BATCH_ID", batchId)
                .putExtra("PARAM_BATCH_CODE", "H7").putExtra("PARAM_TOTAL_STUDENTS", 3));
        // Notes, an attachment and a topic are set so the student's message and file list can be
        // checked below.
        type(add, R.id.et_notes, "Learn the first two verses");
        attach(add, "poem.pdf");
        fill(add, "Poem recital");
        click(add, R.id.b_done);
        waitFor(add::isFinishing);
        // pick mapped the main-thread scheduler onto the Looper, and Trampoline.install() is
        // called once the form has finished.
        Trampoline.install();

        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        // The student viewing is 101, the batch's first.
        backend.dm.setCurrentStudentId(101);
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "H7").putExtra("param_open_tab", "homework"));
        View tab = homeworkTab(batch).requireView();
        // A student's homework tab hides the button for setting homework.
        assertEquals(View.GONE, tab.findViewById(R.id.btn_make_homework).getVisibility());
        RecyclerView list = laidOut(tab, R.id.rv_homework);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Poem recital", text(list.getChildAt(1), R.id.tv_homework_name));
        assertEquals("pending", text(list.getChildAt(1), R.id.tv_hw_status));
        click(list.getChildAt(1));
        Intent opened = Shadows.shadowOf(batch).getNextStartedActivity();
        StudentHomeworkDetailActivity mine = open(StudentHomeworkDetailActivity.class, opened);
        assertEquals("Poem recital", ((TextView) mine.findViewById(R.id.screen_title)).getText().toString());
        // The student's message is the notes, then the due line, then the status, each on its own
        // line.
        assertEquals("Learn the first two verses\n" + due(held(routes.homeworkIds().get(0))) + "\nStatus: pending",
                ((TextView) mine.findViewById(R.id.screen_message)).getText().toString());
        ListView files = mine.findViewById(R.id.screen_list);
        assertEquals("poem.pdf", files.getAdapter().getItem(0));
        // Tapping the attachment starts an ACTION_VIEW intent whose data is the URL the server
        // stored for it.
        files.performItemClick(null, 0, 0);
        Intent file = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals(held(routes.homeworkIds().get(0)).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString(), file.getDataString());
        assertTrue(mine.findViewById(R.id.screen_action).isEnabled());

        click(mine, R.id.screen_action);
        pick(mine, "recital.pdf");
        // The handed-in file appears as a "Handed in: …" row only once its upload and the
        // submission have completed.
        waitFor(() -> listed(mine.findViewById(R.id.screen_list), "Handed in: recital.pdf"));
        Trampoline.install();
        // Handing the detail screen's result back updates that row's status on the batch's tab to
        // "submitted".
        Shadows.shadowOf(batch).receiveResult(opened, Activity.RESULT_OK, Shadows.shadowOf(mine).getResultIntent());
        assertEquals("submitted", text(laidOut(tab, R.id.rv_homework).getChildAt(1), R.id.tv_hw_status));
    }

    /** The student (the first one the homework is set for) opens it and hands in a file picked with Submit, which is uploaded first. */
    private StudentHomeworkDetailActivity submit(int id, String name) throws Exception {
        StudentHomeworkDetailActivity mine = open(StudentHomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID));
        mine.findViewById(R.id.screen_action).performClick();
        pick(mine, name);
        ListView files = mine.findViewById(R.id.screen_list);
        // The wait ends either when the handed-in row appears, or when the list is hidden, which
        // is what a second hand-in shows after "Already submitted".
        waitFor(() -> files.getVisibility() == View.GONE || listed(files, mine.getString(R.string.homework_handed_in, name)));
        Trampoline.install();
        return mine;
    }

    private static boolean listed(ListView list, String row) {
        // Matches rows by exact string and returns false for an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (row.equals(list.getAdapter().getItem(i))) return true;
        return false;
    }

    private JsonObject student(int id, int studentId) throws Exception {
        // Reads one student's record for a homework from GET v3/homework/{id}/{studentId},
        // including status, submission and reminders.
        return backend.sendJson("GET", "v3/homework/" + id + "/" + studentId, null).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void studentOpensHomeworkAndHandsInAFileOnce() throws Exception {
        // the signed-in student is the batch's second
        int me = backend.signedIn("9811100013", "Ravi Das", 1).get("studentId").getAsInt();
        // The batch is re-registered with two students, the second's id replaced by the signed-in
        // student's.
        JsonArray students = HomeworkJobsTest.students(2);
        students.get(1).getAsJsonObject().addProperty("studentId", me);
        routes.putBatch(HomeworkJobsTest.BATCH_ID, "B31", students);
        int id = setHomework("Poem");
        StudentHomeworkDetailActivity mine = submit(id, "poem.pdf");
        // After handing in, the Submit action is disabled and the status line ends with
        // "submitted".
        assertFalse(mine.findViewById(R.id.screen_action).isEnabled());
        assertTrue(listed(mine.findViewById(R.id.screen_list), "Handed in: poem.pdf"));
        assertTrue(((TextView) mine.findViewById(R.id.screen_message)).getText().toString().endsWith("Status: submitted"));
        assertEquals("submitted", student(id, me).get("status").getAsString());
        assertEquals("poem.pdf", student(id, me).getAsJsonArray("submission").get(0).getAsJsonObject().get("filename").getAsString());
        // The other student, 101, stays pending.
        assertEquals("pending", student(id, 101).get("status").getAsString());

        // A second hand-in is refused with "Already submitted", the list is hidden and the server
        // keeps one file.
        StudentHomeworkDetailActivity again = submit(id, "poem2.pdf");
        assertTrue(shows(again.getWindow().getDecorView(), "Already submitted"));
        assertEquals(View.GONE, again.findViewById(R.id.screen_list).getVisibility());
        assertEquals(1, student(id, me).getAsJsonArray("submission").size());
    }

    @Test
    public void parentOpensTheChildsHomeworkAndSeesWhatTheChildHandedIn() throws Exception {
        int batchId = batchH7();
        AddHomeworkActivity add = open(AddHomeworkActivity.class, new Intent().putExtra("PARAM_BATCH_ID", batchId)
                .putExtra("PARAM_BATCH_CODE", "H7").putExtra("PARAM_TOTAL_STUDENTS", 3));
        fill(add, "Diagram");
        click(add, R.id.b_done);
        waitFor(add::isFinishing);
        Trampoline.install();
        submit(routes.homeworkIds().get(0), "diagram.pdf"); // the first student, 101, hands it in
        // The parent views student 101, who handed in the diagram above.
        backend.signedIn("9811100014", "Kiran Rao", AppHelper.UserRole.PARENT.getValue());
        backend.dm.setUserType(AppHelper.UserRole.PARENT.getValue());
        backend.dm.setParentViewingStudentId(101);
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "H7").putExtra("param_open_tab", "homework"));
        click(laidOut(homeworkTab(batch).requireView(), R.id.rv_homework).getChildAt(1));
        StudentHomeworkDetailActivity child = open(StudentHomeworkDetailActivity.class, Shadows.shadowOf(batch).getNextStartedActivity());
        assertTrue(((TextView) child.findViewById(R.id.screen_message)).getText().toString().endsWith("Status: submitted"));
        assertTrue(listed(child.findViewById(R.id.screen_list), "Handed in: diagram.pdf"));
    }

    @Test
    public void tutorRejectsWhatAStudentHandedInAndTheStudentHandsItInAgain() throws Exception {
        int id = setHomework("Diagram");
        submit(id, "diagram.pdf");
        // The review screen for student 101's work on this homework. Its menu item 1 rejects the
        // submission.
        StudentHwActivity review = open(StudentHwActivity.class, new Intent().putExtra("PARAM_HW_ID", id)
                .putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID).putExtra("PARAM_STUDENT_HW_ID", 101));
        Shadows.shadowOf(review).clickMenuItem(1);
        assertTrue(review.isFinishing());
        assertEquals("rejected", student(id, 101).get("status").getAsString());

        // After a rejection the student can hand in again. The submission array then holds two
        // entries, with the new file at index 1.
        StudentHomeworkDetailActivity again = submit(id, "diagram2.pdf");
        assertTrue(again.findViewById(R.id.screen_action).isEnabled());
        assertEquals("submitted", student(id, 101).get("status").getAsString());
        assertEquals("diagram2.pdf", student(id, 101).getAsJsonArray("submission").get(1).getAsJsonObject().get("filename").getAsString());
    }

    @Test
    public void tutorSeesTheFilesAStudentHandedInAndApprovesThem() throws Exception {
        int id = setHomework("Poem");
        submit(id, "poem.pdf");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        ((ListView) detail.findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        Intent review = Shadows.shadowOf(detail).getNextStartedActivity();
        StudentHwActivity student = open(StudentHwActivity.class, review);
        assertEquals("Student 1", ((TextView) student.findViewById(R.id.screen_title)).getText().toString());
        assertEquals("Status: submitted", ((TextView) student.findViewById(R.id.screen_message)).getText().toString());
        ListView files = student.findViewById(R.id.screen_list);
        assertEquals("poem.pdf", files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        // Tapping a handed-in file opens the attachment URL the server stored for that submission.
        assertEquals(student(id, 101).getAsJsonArray("submission").get(0).getAsJsonObject().get("attachment").getAsString(),
                Shadows.shadowOf(student).getNextStartedActivity().getDataString());

        // The action approves the submission and finishes the review screen.
        student.findViewById(R.id.screen_action).performClick();
        assertTrue(student.isFinishing());
        assertEquals("approved", student(id, 101).get("status").getAsString());
        Shadows.shadowOf(detail).receiveResult(review, Activity.RESULT_OK, null);
        // After the result is handed back, the filter at index 3 lists the approved Student 1.
        click(laidOut(detail, R.id.rv_filters).getChildAt(3).findViewById(R.id.rb_item));
        assertEquals("Student 1", ((ListView) detail.findViewById(R.id.screen_list)).getAdapter().getItem(0));
    }

    @Test
    public void tutorRemindsAStudentWhoHasNotHandedIn() throws Exception {
        int id = setHomework("Essay");
        StudentHwActivity student = open(StudentHwActivity.class,
                new Intent().putExtra("PARAM_HW_ID", id).putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID).putExtra("PARAM_STUDENT_HW_ID", 102));
        // For a student who has not handed in, the action is labelled "Remind".
        Button remind = student.findViewById(R.id.screen_action);
        assertEquals("Remind", remind.getText().toString());
        remind.performClick();
        idle();
        assertTrue(shows(student.getWindow().getDecorView(), "Reminder sent to Student 2"));
        // Sending a reminder raises the count to 1 and leaves the status pending.
        assertEquals(1, student(id, 102).get("reminders").getAsInt());
        assertEquals("pending", student(id, 102).get("status").getAsString());
    }

    @Test
    public void tutorChoosesWhoHomeworkGoesToTwentyAtATime() {
        routes.putBatch(32, "B32", HomeworkJobsTest.students(25));
        // This screen reads the batch code from EXTRA_BATCH_CODE rather than PARAM_BATCH_CODE.
        SelectHomeworkStudentActivity choose = open(SelectHomeworkStudentActivity.class, new Intent().putExtra("EXTRA_BATCH_CODE", "B32"));
        ListView list = choose.findViewById(R.id.screen_list);
        assertEquals(20, list.getAdapter().getCount());
        scrollToEnd(list);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Student 25", list.getAdapter().getItem(24));
        // Positions 1 and 24 are students 100 + 2 and 100 + 25, so the result lists ids 102 and
        // 125 in that order.
        list.setItemChecked(1, true);
        list.setItemChecked(24, true);
        choose.findViewById(R.id.screen_action).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Arrays.asList(102, 125), Shadows.shadowOf(choose).getResultIntent().getSerializableExtra("EXTRA_SELECTED_ITEMS"));
    }

    @Test
    public void tutorApprovesThePickedSubmissionsTogether() throws Exception {
        int id = setHomework("Poem");
        submit(id, "poem.pdf");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        // Menu item 3 opens the student selection with only those who handed in, here Student 1.
        Shadows.shadowOf(detail).clickMenuItem(3);
        SelectHomeworkStudentActivity approve = open(SelectHomeworkStudentActivity.class, Shadows.shadowOf(detail).getNextStartedActivity());
        ListView list = approve.findViewById(R.id.screen_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Student 1", list.getAdapter().getItem(0));
        list.setItemChecked(0, true);
        approve.findViewById(R.id.screen_action).performClick();
        assertTrue(approve.isFinishing());
        assertEquals("approved", student(id, 101).get("status").getAsString());
    }

    @Test
    public void photoIsDoodledOnAndTheStrokeUndone() throws Exception {
        // A 40 by 30 PNG written to a temp file becomes the doodle's background.
        File photo = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DoodleFragment doodle = DoodleFragment.Factory.newInstance(
                new SelectedFile(photo.getPath(), Uri.fromFile(photo)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, doodle).commitNow();
        DoodleView canvas = host.findViewById(R.id.canvas);
        // The background loads asynchronously. The test polls up to 50 times, 100 ms apart (about
        // 5 s), running the main looper each time.
        for (int i = 0; i < 50 && !canvas.hasBackgroundImage; i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("the photo is on the canvas", canvas.hasBackgroundImage);

        doodle.enterDrawMode();
        assertEquals(View.VISIBLE, host.findViewById(R.id.rvColors).getVisibility());
        // The event codes are 0 for DOWN, 2 for MOVE and 1 for UP, so 5 + action touches (5,5),
        // (7,7) and (6,6), one short stroke.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5 + action, 5 + action, 0));
        }
        assertTrue(doodle.hasDrawing());
        doodle.exitDrawMode();
        assertEquals(View.GONE, host.findViewById(R.id.rvColors).getVisibility());
        // Leaving draw mode hides the colour list and puts a bitmap in the host's ParentViewModel.
        assertTrue(new ViewModelProvider(host).get(ParentViewModel.class).getBitmap() != null);

        // Undo removes the single stroke, so nothing is left drawn.
        doodle.undo();
        assertFalse(doodle.hasDrawing());
    }

    /** The gallery as a content provider: every picked image is the page file at its _data column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before any query, because query returns its path.
         */
        static File page;
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row holding the page's path, whatever the Uri or selection. The
         * cursor's columns are the requested projection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {page.getPath()});
            return cursor;
        }
        /**
         * Reports every item as a PNG. Inserting, deleting and updating change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsPutOnTheCanvas() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a path that is no image file decodes to nothing, as on a device
        Gallery.page = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(Gallery.page)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DoodleFragment doodle = new DoodleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, doodle).commitNow();
        DoodleView canvas = host.findViewById(R.id.canvas);

        // The media number in the Uri does not matter, because Gallery answers every query with
        // the page file.
        doodle.onImagePicked(Uri.parse("content://media/external/images/media/7"));
        for (int i = 0; i < 50 && !canvas.hasBackgroundImage; i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("the picked photo is on the canvas", canvas.hasBackgroundImage);
    }

    @Test
    public void tutorScrollsTheBatchsHomeworkTenAtATimeAndSearchesIt() throws Exception {
        // Twelve homeworks, "Sheet 1" to "Sheet 12", are posted straight to batch 31.
        for (int i = 1; i <= 12; i++) {
            backend.send("POST", "v3/" + HomeworkJobsTest.BATCH_ID + "/homework", "{\"topic\":\"Sheet " + i + "\",\"allSelected\":1,\"submissionDate\":" + System.currentTimeMillis() + "}");
        }
        HomeworkFragment homework = hostedTab(HomeworkFragment.newInstance(HomeworkJobsTest.BATCH_ID, "B31", 3));
        RecyclerView list = homework.requireView().findViewById(R.id.rv_homework);
        // Only the first page of 10 items loads until the list's end is laid out.
        assertEquals(10, list.getAdapter().getItemCount());

        laidOut(homework.requireView(), R.id.rv_homework); // all ten rows are in view: the list's end
        // Thirteen items, one more than the twelve sheets, once the next page has loaded.
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        laidOut(homework.requireView(), R.id.rv_homework);
        assertEquals("Sheet 12", text(list.getChildAt(list.getChildCount() - 1), R.id.tv_homework_name));

        ((androidx.appcompat.widget.SearchView) homework.requireView().findViewById(R.id.search_view)).setQuery("Sheet 1", false);
        // "Sheet 1" matches Sheet 1, 10, 11 and 12, four sheets, and the list shows five items.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Sheet 10", text(laidOut(homework.requireView(), R.id.rv_homework).getChildAt(2), R.id.tv_homework_name));
    }

    /** The tutor's add-video screen for batch B31's folder 7, as the batch's resources tab opens it. */
    private AddResourceActivity addVideo() {
        // The add screen takes the batch as a BatchBaseModel extra. The resource is not free and
        // goes into parent folder 7.
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchId(HomeworkJobsTest.BATCH_ID);
        batch.setBatchCode("B31");
        return open(AddResourceActivity.class, new Intent().putExtra("param_batch_details", batch)
                .putExtra("PARAM_FREE_RESOURCE", false).putExtra("PARENT_FOLDER_ID", 7));
    }

    @Test
    public void tutorAddsAYouTubeVideoToTheBatchByItsLinkWithACategory() throws Exception {
        // Registers what the video lookup returns for this id: title, thumbnail and an ISO 8601
        // duration, PT4M13S, shown as "04:13". A tag "Maths" is added for the category screen.
        backend.send("PUT", "v2/youtubeCheck", "{\"id\":\"Ab3dE6gH9jK\",\"snippet\":{\"title\":\"Fractions explained\",\"liveBroadcastContent\":\"none\","
                + "\"thumbnails\":{\"medium\":{\"url\":\"https://img.example/ab.jpg\"}}},\"contentDetails\":{\"duration\":\"PT4M13S\"}}");
        backend.send("POST", "v2/tags", "{\"name\":\"Maths\"}");
        AddResourceActivity add = addVideo();
        // Typing the link starts the lookup, and idle lets its reply fill in the title and
        // duration.
        type(add, R.id.et_enter_link, "https://youtu.be/Ab3dE6gH9jK");
        idle();
        assertEquals("Fractions explained", ((EditText) add.findViewById(R.id.et_enter_title)).getText().toString());
        assertEquals("04:13", ((TextView) add.findViewById(R.id.tv_video_duration)).getText().toString());

        click(add, R.id.ll_select_category);
        SelectTagsActivity tags = open(SelectTagsActivity.class, Shadows.shadowOf(add).getNextStartedActivity());
        ((ListView) tags.findViewById(R.id.list_items)).performItemClick(null, 0, 0);
        click(tags, R.id.btn_done);
        // The tag screen's result is handed back with a fresh intent for SelectTagsActivity
        // instead of the recorded one.
        Shadows.shadowOf(add).receiveResult(new Intent(add, SelectTagsActivity.class), Activity.RESULT_OK, Shadows.shadowOf(tags).getResultIntent());
        assertEquals("Maths", ((TextView) add.findViewById(R.id.tv_categories)).getText().toString());

        click(add, R.id.b_done);
        assertTrue(add.isFinishing());
        // The finishing result carries share data titled with the video.
        AppSharingData share = Shadows.shadowOf(add).getResultIntent().getParcelableExtra("SHAREABILITY_DIALOG_DATA");
        assertEquals("Fractions explained", share.getTitle());
        // The stored resource holds the video's id as key, folder 7 and the one chosen tag.
        JsonObject held = backend.sendJson("GET", "batches/B31/resources", null).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Ab3dE6gH9jK", held.get("key").getAsString());
        assertEquals(7, held.get("parentFolderId").getAsInt());
        assertEquals(1, held.getAsJsonArray("tags").size());
    }

    @Test
    public void aLinkTheLookupDoesNotFindIsNotAdded() throws Exception {
        AddResourceActivity add = addVideo();
        // No lookup was registered for this id, so the link is refused, Done does not finish and
        // nothing is stored.
        type(add, R.id.et_enter_link, "https://youtu.be/Zz9yX8wV7uT");
        idle();
        assertEquals("Invalid video link url", snackbar(add));
        click(add, R.id.b_done);
        assertFalse(add.isFinishing());
        assertEquals(0, backend.sendJson("GET", "batches/B31/resources", null).getAsJsonObject().getAsJsonArray("data").size());
    }

    /** Picks the row's student on the form's students screen and hands the choice back to the form. */
    private static void chooseStudent(Activity form, int row) {
        // The students row starts the selection screen. Checking a row index picks student 101 +
        // row, and the choice is handed back as the form's result.
        click(form, R.id.ll_students);
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        SelectHomeworkStudentActivity choose = open(SelectHomeworkStudentActivity.class, pick);
        ((ListView) choose.findViewById(R.id.screen_list)).setItemChecked(row, true);
        click(choose, R.id.screen_action);
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(choose).getResultIntent());
    }

}
