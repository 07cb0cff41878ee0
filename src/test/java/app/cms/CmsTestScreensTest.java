/*
 * Robolectric tests drive a student's test screens against a backend seeded with a three-question
 * CMS test under TEST_ID. The questions are worth 4, 4 and 2 marks, so the test totals 10. The
 * main flow answers the first correctly, the second wrongly and leaves the third, giving 4/10.
 * Screens are chained by taking the intent each one started and opening the next screen with it,
 * so each hop also checks the target class. Other tests cover a retry after a failed instructions
 * load, answers kept across recreation, the test web views, and a course test whose result opens
 * once an attempt exists.
 */
package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.student.cms.instructions.InstructionsMvpView;
import app.ui.student.cms.instructions.InstructionsPresenter;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.student.cms.report.TestReportActivity;
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity;
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;
import standin.HomeworkTestRoutes;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** A student takes a test: a CMS test through its screens (instructions, questions, report, solutions), a course test's result, and the web views of tests. */
@RunWith(RobolectricTestRunner.class)
public class CmsTestScreensTest {
    /**
     * Used both for the CMS test's questions and for the course content's testId, which ties both
     * flows to one question set.
     */
    private static final int TEST_ID = 77;
    @Rule
    public final Backend backend = new Backend();
    private HomeworkTestRoutes routes;

    @Before
    public void setUp() throws Exception {
        routes = HomeworkTestRoutes.of(backend.server);
        JsonArray questions = new JsonArray();
        // Each option list holds the answer once among its choices. Index 1 is "4" here, "Rome"
        // for q2 and "Jupiter" for q3.
        questions.add(question("q1", "2 + 2 =", 4, "4", "3", "4"));
        questions.add(question("q2", "Capital of France", 4, "Paris", "Paris", "Rome"));
        questions.add(question("q3", "Largest planet", 2, "Jupiter", "Mars", "Jupiter"));
        routes.putCmsTest(TEST_ID, questions);
    }

    private static JsonObject question(String id, String text, int marks, String answer, String... options) {
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("question", text);
        JsonArray list = new JsonArray();
        for (String o : options) list.add(o);
        q.add("options", list);
        q.addProperty("answer", answer);
        q.addProperty("marks", marks);
        return q;
    }

    private static Intent started(Activity from, Class<?> to) {
        // Takes the next started intent off the shadow's queue and fails unless it targets the
        // expected class. Each call consumes one intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks an option of the question on screen, as a tap on its row does. */
    private static void pick(TestTakingActivity screen, String question, int option) {
        ListView options = screen.findViewById(R.id.screen_list);
        // Checking the shown question first makes a pick on an unexpected question fail rather
        // than answer it.
        assertEquals(question, text(screen, R.id.screen_message));
        // The position also serves as the row id, so index 1 picks the second option.
        options.performItemClick(null, option, option);
    }

    @Test
    public void instructionsThatFailedAreFetchedAgainWhenRetried() {
        AtomicBoolean down = new AtomicBoolean(true);
        backend.server.route("GET /test/{testId}/instructions", (q, body) -> {
            // Only the first call fails: getAndSet returns true once and leaves false behind, so
            // the retry gets a success with no body.
            if (down.getAndSet(false)) throw new BackendServer.Failure(500, "Server error");
            return null;
        });
        ViewRecorder recorder = new ViewRecorder();
        InstructionsPresenter<InstructionsMvpView> presenter = new InstructionsPresenter<>(backend.dm, Trampoline.SCHEDULERS, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(InstructionsMvpView.class));

        presenter.fetchInstructions("cms-token", String.valueOf(TEST_ID));
        // The failure reaches the view as openScreen with a Bundle and a String. Passing them back
        // to handleSuccess runs the fetch again, and this time it succeeds.
        Object[] error = recorder.last("openScreen");
        presenter.handleSuccess((Bundle) error[0], (String) error[1]);

        assertTrue(recorder.called("showInstructions"));
    }

    @Test
    public void studentTakesTheTestAndSeesTheMarksAndSolutionsOfTheAnswersGiven() {
        InstructionsActivity instructions = open(InstructionsActivity.class,
                new Intent().putExtra("PARAM_TEST_ID", TEST_ID).putExtra("PARAM_CMS_ACT", "cms-token"));
        assertEquals(instructions.getString(R.string.instructions_loaded), text(instructions, R.id.screen_message));
        instructions.findViewById(R.id.screen_action).performClick();

        TestTakingActivity take = open(TestTakingActivity.class, started(instructions, TestTakingActivity.class));
        // Index 1 is "4", the right answer for q1, worth 4 marks.
        pick(take, "2 + 2 =", 1);
        take.findViewById(R.id.test_next).performClick();
        // Index 1 is "Rome", which is wrong for q2 and scores 0.
        pick(take, "Capital of France", 1);
        take.findViewById(R.id.test_next).performClick();
        assertEquals("Largest planet", text(take, R.id.screen_message));
        // q3 is submitted unanswered.
        take.findViewById(R.id.test_submit).performClick();
        idle();
        assertTrue(take.isFinishing());

        Intent reportIntent = started(take, TestReportActivity.class);
        JsonObject attempt = routes.cmsAttempt(reportIntent.getStringExtra("PARAM_STUDENT_TEST_ID"));
        // Only the picked questions are recorded, so q3 is absent from the answers.
        assertEquals("{\"q1\":\"4\",\"q2\":\"Rome\"}", attempt.get("answers").toString());
        TestReportActivity report = open(TestReportActivity.class, reportIntent);
        // The 4 comes from q1, out of 4 + 4 + 2 = 10.
        assertEquals("Marks obtained: 4/10", text(report, R.id.screen_title));
        assertEquals("Correct: 1, incorrect: 1, not attempted: 1", text(report, R.id.screen_message));

        report.findViewById(R.id.screen_action).performClick();
        SolutionsActivity solutions = open(SolutionsActivity.class, started(report, SolutionsActivity.class));
        ListView list = solutions.findViewById(R.id.screen_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("2 + 2 =\nYour answer: 4\nCorrect answer: 4\nMarks: 4", list.getAdapter().getItem(0));
        assertEquals("Capital of France\nYour answer: Rome\nCorrect answer: Paris\nMarks: 0", list.getAdapter().getItem(1));
        // An unanswered question shows "-" as the student's answer and scores 0.
        assertEquals("Largest planet\nYour answer: -\nCorrect answer: Jupiter\nMarks: 0", list.getAdapter().getItem(2));
    }

    @Test
    public void answersPickedBeforeTheScreenIsRecreatedAreSubmittedWithTheAttempt() {
        ActivityController<TestTakingActivity> screen = Robolectric.buildActivity(TestTakingActivity.class,
                new Intent().putExtra("PARAM_TEST_ID", TEST_ID).putExtra("PARAM_CMS_ACT", "cms-token")).setup();
        idle();
        pick(screen.get(), "2 + 2 =", 1);
        screen.get().findViewById(R.id.test_next).performClick();
        // recreate rebuilds the activity. The q1 pick made before it must still be in the attempt
        // submitted afterwards, next to the q2 pick made on the new instance.
        TestTakingActivity take = screen.recreate().get();
        idle();
        pick(take, "Capital of France", 1);
        take.findViewById(R.id.test_submit).performClick();
        idle();
        JsonObject attempt = routes.cmsAttempt(started(take, TestReportActivity.class).getStringExtra("PARAM_STUDENT_TEST_ID"));
        assertEquals("{\"q1\":\"4\",\"q2\":\"Rome\"}", attempt.get("answers").toString());
    }

    /** A batch test in the stand-in (as the tutor's side makes it); returns its link to attempt. */
    private String testLink(String name) throws Exception {
        routes.putBatch(41, "B41", new JsonArray());
        // Batch 41 is created first so that the test can be posted into it. The reply's
        // createTest.batchTestId is then used to ask for the attempt link.
        int id = backend.sendJson("POST", "v2/batches/tests", "{\"batchId\":41,\"testName\":\"" + name + "\",\"testType\":\"online\"}")
                .getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt();
        return backend.sendJson("GET", "students/tests/" + id + "/appear", null).getAsJsonObject()
                .getAsJsonObject("testLink").get("url").getAsString();
    }

    private static String loaded(Activity screen) {
        // Returns the last URL that the web view's shadow recorded as loaded.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void testWebViewsOpenTheLinkTheyAreGiven() throws Exception {
        String link = testLink("Mock");
        WebTestActivity web = open(WebTestActivity.class, new Intent().putExtra("PARAM_URL", link));
        assertEquals(link, loaded(web));
        CMSWebviewActivity cms = open(CMSWebviewActivity.class, new Intent().putExtra("PARAM_CMS_URL", link + "?token=cms-token"));
        assertEquals(link + "?token=cms-token", loaded(cms));
        // Opened with no URL extra, the CMS web view finishes at once.
        assertTrue(open(CMSWebviewActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void challengePageOpensTheTestItAsksFor() throws Exception {
        String link = testLink("Challenge");
        // Keeps only the digits before /appear: a link ending in /tests/5/appear yields 5.
        int batchTestId = Integer.parseInt(link.replaceAll(".*/tests/(\\d+)/appear", "$1"));
        DalriRiaWebViewActivity page = open(DalriRiaWebViewActivity.class, new Intent()
                .putExtra("PARAM_URL", backend.server.url() + "challenge").putExtra("PARAM_TITLE", "Challenge"));
        assertEquals(backend.server.url() + "challenge", loaded(page));

        // Asking the page for that test must load the same link that the appear endpoint returned.
        page.attemptTest(batchTestId);
        idle();
        assertEquals(link, loaded(page));
    }

    @Test
    public void courseTestResultOpensFromTheCoursesContentOnceTheTestIsTaken() throws Exception {
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        int id = backend.sendJson("POST", "v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}").getAsJsonObject().get("id").getAsInt();
        // The row's testId is TEST_ID, so the attempt below is recorded against the same three
        // questions.
        backend.send("POST", "v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Chapter test\",\"type\":4,\"locked\":0,\"isTestNative\":1,\"testId\":" + TEST_ID + ",\"totalAttempts\":-1}");
        shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent course = new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900);
        ContentActivity content = open(ContentActivity.class, course);
        contentRow(content).performClick();
        // With no attempt yet, tapping the row leads to the instructions.
        started(content, InstructionsActivity.class);

        String attempt = backend.sendJson("POST", "test/start", "{\"testId\":\"" + TEST_ID + "\"}").getAsJsonObject()
                .getAsJsonObject("data").get("studentTestId").getAsString();
        // Only q1 is answered, and correctly, so the evaluated result is 4 out of 10.
        backend.send("POST", "test/evaluate", "{\"testId\":\"" + TEST_ID + "\",\"studentTestId\":\"" + attempt + "\",\"answers\":[{\"questionId\":\"q1\",\"answer\":\"4\"}]}");
        content = open(ContentActivity.class, course);
        // Now that an attempt is recorded, the same tap opens the result screen instead.
        contentRow(content).performClick();
        StoreTestStatsActivity after = open(StoreTestStatsActivity.class, started(content, StoreTestStatsActivity.class));
        assertEquals("Chapter test", text(after, R.id.screen_title));
        assertEquals("Your marks: 4.0 out of 10.0", text(after, R.id.screen_message));
    }

    private static View contentRow(Activity content) {
        RecyclerView items = content.findViewById(R.id.rv_content);
        // The list has no parent layout in the test, so it is measured and laid out by hand.
        // Without that no holder exists, and findViewHolderForAdapterPosition returns null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 3000);
        return items.findViewHolderForAdapterPosition(0).itemView;
    }
}
