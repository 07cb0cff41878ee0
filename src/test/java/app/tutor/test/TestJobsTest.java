/*
 * Drives the student list, create-test and test performance presenters through recording views
 * against a backend batch of 25 students. Tests are assigned through assign, which returns the
 * created test only when showAssignSuccess carried a batch test id. The mark tests then upload or
 * submit marks for that id and read the result from the view or from the backend's stored test.
 * The practice test is created on the backend first, and its ids are passed to the presenter.
 */
package app.tutor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.createtest.assigntest.StudentListPresenter;
import app.createtest.assigntest.StudentListView;
import app.network.api.ApiDelegate;
import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenterImpl;
import app.ui.tutor.createtest.di.CreateTestMvpView;
import app.ui.tutor.createtest.di.CreateTestPresenter;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.tests.stats.StudentMarks;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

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

/** Test jobs whose paths no screen carries: students found by search, marks uploaded, a practice paper created under given ids. */
@RunWith(RobolectricTestRunner.class)
public class TestJobsTest {
    /**
     * The batch id and code link the backend batch stored in setUp with the tests that offlineTest
     * builds.
     */
    static final int BATCH_ID = 41;
    static final String CODE = "B41";

    @Rule

    public final Backend backend = new Backend();
    private ApiDelegate api;
    private final SchedulerProvider now = Trampoline.SCHEDULERS;

    @Before
    public void setUp() throws Exception {
        api = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        JsonArray students = new JsonArray();
        // Students get ids 201 to 225 and names "Pupil 1" to "Pupil 25", so each id is 200 plus
        // the number in the name.
        for (int i = 1; i <= 25; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("studentId", 200 + i);
            s.addProperty("name", "Pupil " + i);
            students.add(s);
        }
        HomeworkTestRoutes.of(backend.server).putBatch(BATCH_ID, CODE, students);
    }

    /**
     * Attaches a recording view of the given interface and returns the presenter with its own
     * type, so calls can follow the attach.
     */
    private <P extends co.valmera.app.ui.base.BasePresenter<V>, V extends app.ui.base.SessionView> P attach(P p, ViewRecorder rec, Class<V> view) {
        p.attachPresenter(rec.view(view));
        return p;
    }

    /**
     * Builds an offline test for the batch with all students selected except those in the
     * unselected list.
     */
    private TestBaseModel offlineTest(String name) {
        TestBaseModel t = new TestBaseModel();
        t.setBatchCode(CODE);
        t.setBatchId(BATCH_ID);
        t.setTestName(name);
        t.setTestType(AppHelper.TestMode.Offline.getValue());
        t.setOnlineTestType(AppHelper.QuestionSource.OFFLINE.getValue());
        t.setStartTime("05 Jan 2027, 10:30 AM");
        t.setResultCheck(1);
        t.setResultSMS(0);
        t.setIsAllSelected(1);
        t.setSelectedIds(new ArrayList<>());
        // Student 225 is left out, which is why marks for 225 are refused in
        // marksAboveTheMaximumAreRefused.
        t.setUnselectedIds(new ArrayList<>(Arrays.asList(225)));
        return t;
    }

    /** Assigns the test through the tutor's create-test presenter and returns it with its id. */
    private TestBaseModel assign(TestBaseModel t) {
        ViewRecorder rec = new ViewRecorder();
        attach(new CreateTestPresenter<CreateTestMvpView>(api, now, new CompositeDisposable()), rec, CreateTestMvpView.class).assignTest(t);
        // This is the test the presenter passed to showAssignSuccess. The recorder's text is the
        // failure message, so a missing id shows which view calls did happen.
        TestBaseModel made = rec.arg("showAssignSuccess");
        assertNotNull(rec.toString(), made.getBatchTestId());
        return made;
    }

    /**
     * The second value is 1 when marks are given and 0 when they are null.
     */
    private static StudentMarks marks(int studentId, Double marks) {
        return new StudentMarks(studentId, marks == null ? 0 : 1, marks, null);
    }

    @Test
    public void tutorChoosesStudents() {
        ViewRecorder rec = new ViewRecorder();
        // Search is by substring: "Pupil 2" matches Pupil 2 and Pupil 20 to 25, seven names, but
        // not Pupil 12, and the first is id 202.
        attach(new StudentListPresenter<StudentListView>(api, now, new CompositeDisposable()), rec, StudentListView.class)
                .loadStudents(CODE, true, "Pupil 2");
        // Index 1 of the last showStudents call holds the list; the cast is unchecked.
        List<StudentBaseModel> shown = (List<StudentBaseModel>) rec.args.get(rec.names.lastIndexOf("showStudents"))[1];
        assertEquals(7, shown.size());
        assertEquals(Integer.valueOf(202), shown.get(0).getStudentId());
    }

    @Test
    public void marksAboveTheMaximumAreRefused() {
        TestBaseModel test = assign(offlineTest("Quiz"));
        ViewRecorder rec = new ViewRecorder();
        TestPerformancePresenterImpl<TestPerformanceMvpView> perf = attach(new TestPerformancePresenterImpl<>(api, now, new CompositeDisposable()), rec, TestPerformanceMvpView.class);
        // A mark of 21 against a maximum of 20 is refused with a message and no upload success.
        perf.uploadStats(test.getBatchTestId(), new ArrayList<>(Arrays.asList(marks(201, 21.0))), 20, false);
        assertEquals("Marks above the maximum of 20", rec.arg("showErrorMessage"));
        assertFalse(rec.called("showUploadSuccess"));

        perf.uploadStats(test.getBatchTestId(), new ArrayList<>(Arrays.asList(marks(225, 5.0))), 20, false);
        assertEquals("Student 225 was not given this test", rec.arg("showErrorMessage"));
    }

    @Test
    public void marksRefusedForAnExpiredSessionAreSentAfterTheRefresh() throws Exception {
        // Signs in through the backend rule with the marks-update route. The assertion below
        // passes only if the submitted marks end up stored on that route's test.
        backend.signedInAndExpiringOnce("PATCH /v3/batches/tests/stats/update");
        TestBaseModel test = assign(offlineTest("Quiz"));
        attach(new TestPerformancePresenterImpl<>(api, now, new CompositeDisposable()), new ViewRecorder(), TestPerformanceMvpView.class)
                .submitMarks(test.getBatchTestId(), 20, new ArrayList<>(Arrays.asList(marks(201, 15.0))), false, new HashSet<>(Arrays.asList(0)));
        // The stored marks are keyed by student id as text, so student 201 is read under "201".
        assertEquals(15, HomeworkTestRoutes.of(backend.server).heldTest(test.getBatchTestId()).getAsJsonObject("marks").getAsJsonObject("201").get("marks").getAsInt());
    }

    @Test
    public void tutorCreatesAPracticeTest() throws Exception {
        TestBaseModel paper = offlineTest("DPP 1");
        ArrayList<Attachment> files = new ArrayList<>(Arrays.asList(new Attachment("pdf", "https://files.example/dpp1.pdf", "dpp1", "dpp1.pdf")));
        ViewRecorder rec = new ViewRecorder();
        CreateTestPresenter<CreateTestMvpView> create = attach(new CreateTestPresenter<>(api, now, new CompositeDisposable()), rec, CreateTestMvpView.class);
        // The test is created on the backend directly with ten questions, and its batch test id
        // and test id are passed to the presenter.
        JsonObject made = backend.sendJson("POST", "v3/batches/tests/create", "{\"batchId\":41,\"totalQuestions\":10}").getAsJsonObject().getAsJsonObject("data");
        int batchTestId = made.get("batchTestId").getAsInt();
        create.createPracticeTest(files, paper, 4.0, -1.0, 48.0, 12, batchTestId, made.get("testId").getAsInt());
        // Success is the web view opening the paper page built from the server URL and the batch
        // test id.
        assertEquals(backend.server.url() + "tests/" + batchTestId + "/paper", rec.args.get(rec.names.lastIndexOf("openWebView"))[0]);
    }
}
