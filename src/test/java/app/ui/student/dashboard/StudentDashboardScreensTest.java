package app.ui.student.dashboard;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.idle;
import static testsupport.Screens.laidOut;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.userprofile.support.BatchGraphViewHolder;
import app.ui.charts.BatchTestLineChart;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The student's dashboard run against the stand-in: the dashboard, then the tests of the batch it is opened on. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theDashboardShowsTheBatchsTestsWithTheirGraph() throws Exception {
        backend.send("PUT", "students/dashboard", "{\"studentDashboard\":{}}");
        backend.send("PUT", "students/dashboard/batches?batchCode=B7",
                "{\"testsList\":[{\"testName\":\"Algebra\",\"percentage\":72.5,\"maxMarks\":40},{\"testName\":\"Geometry\",\"percentage\":60,\"maxMarks\":50}]}");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StudentDashboardFragment dashboard = new StudentDashboardFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_BATCH_CODE", "B7");
        dashboard.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
        idle();

        RecyclerView tests = laidOut(dashboard.requireView(), R.id.recyclerView);
        assertEquals(4, tests.getAdapter().getItemCount());
        BatchTestLineChart graph = ((BatchGraphViewHolder) tests.findViewHolderForAdapterPosition(1)).getChartRenderer();
        assertEquals(java.util.Arrays.asList("Geometry", "Algebra"), graph.getTestNames());
        assertEquals("Algebra", ((TextView) tests.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_test_name)).getText().toString());
    }
}
