/*
 * Drives the homework work of tutor and student through their presenters directly, with no screen
 * in between. Each presenter gets the application's data manager as its ApiDelegate and the
 * Trampoline scheduler provider, and is attached to a ViewRecorder proxy view. The assertions then
 * read which view methods were called and with what arguments. Before every test, setUp registers
 * batch 31 with 25 students in the homework routes. createHomework reads the new homework's id
 * back from those same routes, so a test must create its homework before it can fetch, submit or
 * approve it.
 */
package app.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.homework.selectstudent.StudentSelectionPresenterImpl;
import app.homework.selectstudent.StudentSelectionView;
import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel;
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel;
import co.valmera.app.data.model.notices.history.Attachment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HomeworkTestRoutes;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Homework paths no screen carries: bulk approval of all the submitted. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {
    /**
     * Shared with HomeworkScreensTest, which registers this same batch id with its own student
     * list.
     */
    static final int BATCH_ID = 31;

    @Rule

    public final Backend backend = new Backend();
    private ApiDelegate api;
    /**
     * Every presenter here runs on these schedulers. The assertions right after each presenter
     * call depend on its work having reached the recorded view by then.
     */
    private final SchedulerProvider now = Trampoline.SCHEDULERS;

    @Before
    public void setUp() throws Exception {
        // The application's data manager serves as the ApiDelegate, so presenter calls go through
        // the app's own network layer to the Backend rule's server.
        api = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        // Students 101 to 125 are registered under code B31 again before each test, so no test
        // sees another test's batch.
        HomeworkTestRoutes.of(backend.server).putBatch(BATCH_ID, "B31", students(25));
    }

    /**
     * Builds count students, where student i has studentId 100 + i and name "Student i". For
     * example, students(3) gives 101, 102 and 103, and a count of 0 gives an empty array.
     */
    static JsonArray students(int count) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("studentId", 100 + i);
            s.addProperty("name", "Student " + i);
            list.add(s);
        }
        return list;
    }

    /** Sets homework through the tutor's presenter and returns its id. */
    private int createHomework(String topic, JsonArray selected) {
        JsonObject hw = new JsonObject();
        hw.addProperty("topic", topic);
        // The deadline is set 86,400,000 ms ahead, that is 24 hours after now, so it lies in the
        // future.
        hw.addProperty("submissionDate", System.currentTimeMillis() + 86_400_000L);
        // A null selection means every student, sent as allSelected 1 with an empty list.
        // Otherwise allSelected is 0 and only the given ids are sent.
        hw.addProperty("allSelected", selected == null ? 1 : 0);
        hw.add("selectedStudents", selected == null ? new JsonArray() : selected);
        hw.addProperty("sendSms", 0);
        ViewRecorder rec = new ViewRecorder();
        AddHomeworkPresenter<AddHomeworkMvpView> add = new AddHomeworkPresenter<>(api, now, new CompositeDisposable());
        add.attachPresenter(rec.view(AddHomeworkMvpView.class));
        add.createHomework(BATCH_ID, hw);
        // The recorder's text is the failure message, so a failed assertion shows which view calls
        // were made instead.
        assertTrue(rec.toString(), rec.called("showHomeworkCreated"));
        // The newest homework is taken to be the last id the routes report.
        java.util.List<Integer> ids = HomeworkTestRoutes.of(backend.server).homeworkIds();
        return ids.get(ids.size() - 1);
    }

    private static JsonArray ids(int... ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(id);
        return a;
    }

    private static Attachment file(String name) {
        return new Attachment("pdf", "https://files.example/upload/" + name, name, name);
    }

    @Test
    public void studentSubmitsAndTutorApproves() {
        // The homework is set only for students 101 and 102 of the 25.
        int id = createHomework("Poem", ids(101, 102));
        ViewRecorder student = new ViewRecorder();
        app.ui.student.batchdetails.homework.HomeworkDetailPresenter<app.ui.student.batchdetails.homework.HomeworkDetailMvpView> mine =
                new app.ui.student.batchdetails.homework.HomeworkDetailPresenter<>(api, now, new CompositeDisposable());
        mine.attachPresenter(student.view(app.ui.student.batchdetails.homework.HomeworkDetailMvpView.class));
        // The details are fetched first, and the view must receive them before the upload.
        mine.fetchHomeworkDetails(id);
        assertNotNull(student.arg("showHomeworkDetail"));
        mine.uploadAttachments(id, new ArrayList<>(Arrays.asList(file("poem.pdf"))));
        // After the upload, the view is told to disable Submit, which the recorded FALSE argument
        // shows.
        assertEquals(Boolean.FALSE, student.arg("setSubmitEnabled"));

        ViewRecorder picker = new ViewRecorder();
        StudentSelectionPresenterImpl<StudentSelectionView> select = new StudentSelectionPresenterImpl<>(api, now, new CompositeDisposable());
        select.attachPresenter(picker.view(StudentSelectionView.class));
        select.loadSubmittedStudents(id, true, null);
        // lastIndexOf picks the most recent showSubmittedStudents call, and index 1 is that call's
        // second argument, the model.
        AssignmentStudentDetailsModel submitted = (AssignmentStudentDetailsModel) picker.args.get(picker.names.lastIndexOf("showSubmittedStudents"))[1];
        AssignmentStudentInfoModel one = submitted.getStudents().get(0);
        assertEquals(1, submitted.getStudents().size());
        assertEquals(Integer.valueOf(1), one.getAttachments());

        // Both id lists are empty with the flag true. The reload below finds no submitted student
        // left, which shows that the call approved every one of them.
        select.submitBulkApproval(id, new ArrayList<>(), new ArrayList<>(), true, 0);
        assertTrue(picker.toString(), picker.called("showSuccessMessage"));
        select.loadSubmittedStudents(id, true, null);
        submitted = (AssignmentStudentDetailsModel) picker.args.get(picker.names.lastIndexOf("showSubmittedStudents"))[1];
        assertTrue(submitted.getStudents().isEmpty());
    }
}
