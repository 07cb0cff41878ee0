package app.tutor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.createtest.assigntest.StudentListPresenter;
import app.createtest.assigntest.StudentListView;
import app.grading.custom.GradingPresenterImpl;
import app.grading.custom.GradingView;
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
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HomeworkTestRoutes;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Test jobs whose paths no screen carries: students found by search, marks and sections entered, practice papers, grades saved. */
@RunWith(RobolectricTestRunner.class)
public class TestJobsTest {
    static final int BATCH_ID = 41;
    static final String CODE = "B41";

    private final Backend backend = new Backend();
    private ApiDelegate api;
    private final SchedulerProvider now = Trampoline.SCHEDULERS;

    @Before
    public void setUp() throws Exception {
        backend.start();
        api = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        JsonArray students = new JsonArray();
        for (int i = 1; i <= 25; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("studentId", 200 + i);
            s.addProperty("name", "Pupil " + i);
            students.add(s);
        }
        HomeworkTestRoutes.of(backend.server).putBatch(BATCH_ID, CODE, students);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private <P extends co.valmera.app.ui.base.BasePresenter<V>, V extends app.ui.base.SessionView> P attach(P p, ViewRecorder rec, Class<V> view) {
        p.attachPresenter(rec.view(view));
        return p;
    }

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
        t.setUnselectedIds(new ArrayList<>(Arrays.asList(225)));
        return t;
    }

    /** Assigns the test through the tutor's create-test presenter and returns it with its id. */
    private TestBaseModel assign(TestBaseModel t) {
        ViewRecorder rec = new ViewRecorder();
        attach(new CreateTestPresenter<CreateTestMvpView>(api, now, new CompositeDisposable()), rec, CreateTestMvpView.class).assignTest(t);
        TestBaseModel made = rec.arg("showAssignSuccess");
        assertNotNull(rec.toString(), made.getBatchTestId());
        return made;
    }

    private static StudentMarks marks(int studentId, Double marks) {
        return new StudentMarks(studentId, marks == null ? 0 : 1, marks, null);
    }

    private List<TestBaseModel> listed() {
        return api.getBatchTests(api.getAuthToken(), CODE, null, null, 20, 0).blockingFirst().getBatchTests().getTests();
    }

    @Test
    public void tutorChoosesStudents() {
        ViewRecorder rec = new ViewRecorder();
        attach(new StudentListPresenter<StudentListView>(api, now, new CompositeDisposable()), rec, StudentListView.class)
                .loadStudents(CODE, true, "Pupil 2");
        List<StudentBaseModel> shown = (List<StudentBaseModel>) rec.args.get(rec.names.lastIndexOf("showStudents"))[1];
        assertEquals(7, shown.size());
        assertEquals(Integer.valueOf(202), shown.get(0).getStudentId());
    }

    @Test
    public void tutorAssignsOfflineTestThenEntersMarksAndSeesResults() {
        TestBaseModel test = assign(offlineTest("Unit test 1"));
        assertEquals("Unit test 1", listed().get(0).getTestName());
        ViewRecorder rec = new ViewRecorder();
        TestPerformancePresenterImpl<TestPerformanceMvpView> perf = attach(new TestPerformancePresenterImpl<>(api, now, new CompositeDisposable()), rec, TestPerformanceMvpView.class);
        perf.updateSections(test.getBatchTestId(), new ArrayList<>(Arrays.asList(new TestSections(null, "Part A", 60.0, null), new TestSections(null, "Part B", 40.0, null))), 100);
        assertTrue(rec.toString(), rec.called("showSectionsUpdated"));

        ArrayList<StudentMarks> sheet = new ArrayList<>(Arrays.asList(marks(201, 55.0), marks(202, 91.0), marks(203, null), marks(204, 70.0)));
        perf.submitMarks(test.getBatchTestId(), 100, sheet, false, new HashSet<>(Arrays.asList(0, 1, 2)));
        assertTrue(rec.toString(), rec.called("showMarksSubmitted"));

        perf.getTestStats(test.getBatchTestId(), "marks", false);
        BatchStats stats = rec.arg("showBatchStats");
        assertEquals(3, stats.getStudents().size());
        assertEquals(Integer.valueOf(202), stats.getStudents().get(0).getStudentId());
        assertEquals(91.0, stats.getStudents().get(0).getMarks(), 0);
        assertEquals(0, stats.getStudents().get(2).getIsPresent());
    }

    @Test
    public void marksAboveTheMaximumAreRefused() {
        TestBaseModel test = assign(offlineTest("Quiz"));
        ViewRecorder rec = new ViewRecorder();
        TestPerformancePresenterImpl<TestPerformanceMvpView> perf = attach(new TestPerformancePresenterImpl<>(api, now, new CompositeDisposable()), rec, TestPerformanceMvpView.class);
        perf.uploadStats(test.getBatchTestId(), new ArrayList<>(Arrays.asList(marks(201, 21.0))), 20, false);
        assertEquals("Marks above the maximum of 20", rec.arg("showErrorMessage"));
        assertFalse(rec.called("showUploadSuccess"));

        perf.uploadStats(test.getBatchTestId(), new ArrayList<>(Arrays.asList(marks(225, 5.0))), 20, false);
        assertEquals("Student 225 was not given this test", rec.arg("showErrorMessage"));
    }

    @Test
    public void tutorCreatesAPracticeTest() {
        TestBaseModel paper = offlineTest("DPP 1");
        ArrayList<Attachment> files = new ArrayList<>(Arrays.asList(new Attachment("pdf", "https://files.example/dpp1.pdf", "dpp1", "dpp1.pdf")));
        ViewRecorder rec = new ViewRecorder();
        CreateTestPresenter<CreateTestMvpView> create = attach(new CreateTestPresenter<>(api, now, new CompositeDisposable()), rec, CreateTestMvpView.class);
        create.updatePracticeTest(files, paper, 4.0, -1.0, 40.0, 10);
        Object[] opened = rec.args.get(rec.names.lastIndexOf("openWebView"));
        int batchTestId = (Integer) opened[1];
        assertEquals(backend.server.url() + "tests/" + batchTestId + "/paper", opened[0]);

        create.createPracticeTest(files, paper, 4.0, -1.0, 48.0, 12, batchTestId, (Integer) opened[2]);
        assertEquals(batchTestId, rec.args.get(rec.names.lastIndexOf("openWebView"))[1]);
    }

    @Test
    public void customGradingIsSavedAndReadBack() {
        ViewRecorder rec = new ViewRecorder();
        GradingPresenterImpl<GradingView> grading = attach(new GradingPresenterImpl<>(api, now, new CompositeDisposable()), rec, GradingView.class);
        JsonObject grades = new JsonObject();
        grades.addProperty("isCustomGrading", 1);
        grading.updateGrades(grades);
        assertTrue(rec.toString(), rec.called("onGradesUpdated"));
        grading.loadGrades();
        assertTrue(rec.toString(), rec.called("showGrades"));
    }
}
