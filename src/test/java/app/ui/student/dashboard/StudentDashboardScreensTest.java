/*
 * Builds a tutor's batches, tests and marks through the Backend rule's HTTP calls and data
 * manager, then opens the student home screen and checks what the reports tab shows. In the first
 * test the student joins two of three batches, so only those two become tabs, and each tab's list
 * holds a count row, a chart row and one row per marked test. In the second test the screen is
 * opened before the batch is joined and the test is marked, so the data is in place only by the
 * time the reports tab is clicked. Both tests depend on the student's batch request being made
 * before the tutor's update for the same student.
 */
package app.ui.student.dashboard;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.click;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.waitFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.userprofile.support.BatchGraphViewHolder;
import app.ui.charts.BatchTestLineChart;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.StudentHomeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The student's dashboard on the home's reports tab, run against the stand-in: the student's batches, then the marked tests of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theReportsTabShowsTheStudentsBatchesAndTheMarkedTestsOfTheBatchPicked() throws Exception {
        // the tutor's batches and tests; the student asks to join two of them and the tutor accepts
        backend.signedIn("9822200031", "Mr Rao");
        // Each entry is split on the colon into a batch code and a batch name, so "ALG7:Algebra
        // Evening" posts code ALG7 with that name while the tutor is signed in.
        for (String batch : new String[]{"ALG7:Algebra Evening", "GEO7:Geometry Morning", "PHY7:Physics"}) {
            String[] codeName = batch.split(":");
            backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"" + codeName[0] + "\",\"batchName\":\"" + codeName[1] + "\",\"batchStartDate\":\"2026-12-01\"}");
        }
        // Signing in again switches the backend to the student; the returned JSON carries the id
        // that the marks and batch updates below refer to.
        int me = backend.signedIn("9822200032", "Ira Sen", 1).get("studentId").getAsInt();
        for (String code : new String[]{"ALG7", "GEO7"}) {
            // Both calls use whatever token the data manager holds at that point, and
            // blockingFirst waits for each reply before the next step.
            backend.dm.requestStudentBatch(backend.dm.getAuthToken(), code, null).blockingFirst();
            backend.dm.updateBatchRequests(backend.dm.getAuthToken(), code, JsonParser.parseString("{\"type\":1,\"studentId\":" + me + "}").getAsJsonObject()).blockingFirst();
        }
        // Marks worked through: 30 of 40 shows as 75.0%, 20 of 50 as 40%, and 17 of 20 as 85.0%.
        // PHY7 gets no test and no student.
        test("ALG7", "Linear equations", 40, me, 30);
        test("ALG7", "Quadratics", 50, me, 20);
        test("GEO7", "Triangles", 20, me, 17);
        // The role is set before the home screen opens, and the home tab is given a query whose
        // graph answer has no cards, so the home page has nothing to load.
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[]},\"isFromRenderedData\":0}");

        StudentHomeActivity home = open(StudentHomeActivity.class, new Intent(Backend.app(), StudentHomeActivity.class));
        // The bottom navigation item is found by the id held in the REPORTS screen value, not by a
        // layout id.
        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(AppHelper.AppScreen.REPORTS.getValue()));

        StudentDashboardFragment dashboard = (StudentDashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_screen);
        TabLayout batches = dashboard.requireView().findViewById(R.id.tab_layout_batches);
        // Polls until the tabs are filled; PHY7 is never joined, so a count of two also shows that
        // only joined batches become tabs.
        waitFor(() -> batches.getTabCount() == 2);
        assertEquals("Algebra Evening", batches.getTabAt(0).getText().toString());
        assertEquals("Geometry Morning", batches.getTabAt(1).getText().toString());
        assertEquals(0, batches.getSelectedTabPosition());
        RecyclerView tests = laidOut(dashboard.requireView(), R.id.recyclerView);
        assertEquals(4, tests.getAdapter().getItemCount()); // the count, the graph and the batch's two tests
        BatchTestLineChart graph = ((BatchGraphViewHolder) tests.findViewHolderForAdapterPosition(1)).getChartRenderer();
        // The chart lists the batch's tests in the reverse of the order they were created.
        assertEquals(java.util.Arrays.asList("Quadratics", "Linear equations"), graph.getTestNames());
        assertRow(tests, 2, "Linear equations", "75.0%", "40");

        // Selecting the second tab replaces the list, so the recycler view is laid out again
        // before its rows are read.
        batches.getTabAt(1).select();
        RecyclerView picked = laidOut(dashboard.requireView(), R.id.recyclerView);
        // GEO7 has one test, so the list is the count row, the chart row and one test row.
        assertEquals(3, picked.getAdapter().getItemCount());
        assertRow(picked, 2, "Triangles", "85.0%", "20");
    }

    @Test
    public void aTestsRowOnTheReportsTabShowsOnlyItsNameScoreAndMaxMarks() throws Exception {
        // The tutor's token is kept here because the data manager's token belongs to the student
        // once the app is opened from the launcher, and the batch update must still be sent as the
        // tutor.
        String tutor = backend.signedIn("9822200031", "Mr Rao").get("token").getAsString();
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"ALG7\",\"batchName\":\"Algebra Evening\",\"batchStartDate\":\"2026-12-01\"}");
        // Registers the student with the student role and returns the student id used for the
        // batch update and the marks.
        int me = testsupport.Screens.registered(backend, "9822200032", "Ira Sen", AppHelper.UserRole.STUDENT.getValue());
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        // Starts the app as the student before the batch is joined or any test exists.
        StudentHomeActivity home = (StudentHomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200032");
        backend.dm.requestStudentBatch(backend.dm.getAuthToken(), "ALG7", null).blockingFirst(); // Ira asks to join, the tutor accepts
        backend.dm.updateBatchRequests(tutor, "ALG7", JsonParser.parseString("{\"type\":1,\"studentId\":" + me + "}").getAsJsonObject()).blockingFirst();
        test("ALG7", "Linear equations", 40, me, 30);

        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(AppHelper.AppScreen.REPORTS.getValue()));

        StudentDashboardFragment dashboard = (StudentDashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_screen);
        // The adapter is set only once the dashboard has loaded its data, so laying out before
        // then would leave no rows to read.
        waitFor(() -> ((RecyclerView) dashboard.requireView().findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView tests = laidOut(dashboard.requireView(), R.id.recyclerView);
        // The count row shows only the visible text "1 tests"; any hidden text views in it do not
        // appear, because shownTexts skips views that are not VISIBLE.
        assertEquals(java.util.Arrays.asList("1 tests"), shownTexts(tests.findViewHolderForAdapterPosition(0).itemView));
        // Row 2 is the first test row, after the count row and the chart row, and its visible
        // texts are exactly name, score and max marks.
        assertEquals(java.util.Arrays.asList("Linear equations", "75.0%", "40"), shownTexts(tests.findViewHolderForAdapterPosition(2).itemView));
    }

    /** The texts of the text views the row shows, in order. */
    private static java.util.List<String> shownTexts(android.view.View view) {
        // Walks the view tree depth-first, parent before children. A view that is GONE or
        // INVISIBLE returns an empty list, so its whole subtree is left out; a row with visible
        // name, score and max views and one hidden label gives three strings.
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view.getVisibility() != android.view.View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A test the tutor makes in the batch, and the student's marks in it out of max, as the marks screen sends them. */
    private void test(String code, String name, int max, int student, int marks) throws Exception {
        // The batch id comes from the batch overview looked up by code, because the test-creation
        // call takes the id and not the code.
        int batchId = backend.sendJson("GET", "v2/batches/" + code + "/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        // The new test's id is read from createTest.batchTestId in the reply and is needed for
        // posting marks.
        int id = backend.sendJson("POST", "v2/batches/tests", "{\"batchId\":" + batchId + ",\"testName\":\"" + name + "\",\"testType\":\"offline\"}")
                .getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt();
        // Posts the max marks and one present student's score; each call marks only the one
        // student passed in.
        backend.send("POST", "v2/batches/tests/stats", "{\"batchTestId\":" + id + ",\"maxMarks\":" + max
                + ",\"studentMarks\":[{\"studentId\":" + student + ",\"isPresent\":1,\"scoredMarks\":" + marks + "}]}");
    }

    private static void assertRow(RecyclerView tests, int position, String name, String scored, String max) {
        // Throws a NullPointerException if the row at that position is not bound, so the list must
        // be laid out first.
        android.view.View row = tests.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_test_name)).getText().toString());
        assertEquals(scored, ((TextView) row.findViewById(R.id.tv_scored_marks)).getText().toString());
        assertEquals(max, ((TextView) row.findViewById(R.id.tv_max_marks)).getText().toString());
    }
}
