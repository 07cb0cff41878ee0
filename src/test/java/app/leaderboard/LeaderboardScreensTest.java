/*
 * Tests the leaderboard fragment on screen against the backend rule. setUp registers batch 41 with
 * students 201 to 203, named "Pupil 1" to "Pupil 3". olympiadMarked creates a test in that batch
 * and posts marks of 40, 80 and 60, so the ranked list should read Pupil 2, Pupil 3, Pupil 1. open
 * attaches a fragment to a host activity, drains the main looper and lays the list out at a fixed
 * size so row views exist to assert on. The course-content case instead seeds already ranked rows
 * for course 3, content 30.
 */
package app.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.shows;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.ui.LeaderboardFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HomeworkTestRoutes;

import testsupport.Backend;

/** Leaderboards shown from their screen: a batch test's students ranked by the marks the stand-in holds, a course content item's rows, sharing one. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        JsonArray students = new JsonArray();
        // Builds ids 201, 202, 203 with matching names; olympiadMarked posts marks against exactly
        // these ids.
        for (int i = 1; i <= 3; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("studentId", 200 + i);
            s.addProperty("name", "Pupil " + i);
            students.add(s);
        }
        HomeworkTestRoutes.of(backend.server).putBatch(41, "B41", students);
    }

    /** A screen holding a leaderboard, told by it whether it can be shared (no screen of the app takes its sharing). */
    public static class SharingHost extends BaseActivity implements LeaderboardFragment.HostCallback {
        /**
         * Both flags start false and are set only when the fragment calls setSharingOptions, so a
         * true value proves the call happened.
         */
        boolean sharingEnabled;
        boolean shareShown;

        @Override
        public void setSharingOptions(boolean sharingEnabled, boolean btnVisible) {
            this.sharingEnabled = sharingEnabled;
            this.shareShown = btnVisible;
        }
    }

    private RecyclerView open(LeaderboardFragment board) {
        // A fresh SharingHost is built for each call, so no sharing state carries over between
        // boards.
        return open(board, Robolectric.buildActivity(SharingHost.class).setup().get());
    }

    private static RecyclerView open(LeaderboardFragment board, BaseActivity host) {
        // commitNow attaches the fragment synchronously, but its data arrives through posted
        // main-thread work. The looper idle is needed before the list has any rows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = board.requireView().findViewById(R.id.rv_leaderboard);
        // An explicit measure and layout at 1080 by 4000 pixels gives the list room to bind all of
        // its rows. findViewHolderForAdapterPosition then returns a holder for each row these
        // tests read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    private int olympiadMarked() throws Exception {
        // Creating the test returns createTest.batchTestId; the same id is used to post the marks
        // and later to open the board.
        int id = backend.sendJson("POST", "v2/batches/tests", "{\"batchId\":41,\"testName\":\"Olympiad\",\"maxMarks\":100}")
                .getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt();
        // Marks out of 100: 201 scores 40, 202 scores 80 and 203 scores 60.
        backend.send("POST", "v2/batches/tests/stats", "{\"batchTestId\":" + id + ",\"studentMarks\":[{\"studentId\":201,\"scoredMarks\":40},"
                + "{\"studentId\":202,\"scoredMarks\":80},{\"studentId\":203,\"scoredMarks\":60}]}");
        return id;
    }

    @Test
    public void aBatchTestsLeaderboardRanksItsStudentsByMarks() throws Exception {
        int id = olympiadMarked();
        LeaderboardFragment board = new LeaderboardFragment().newBatchTestInstance("BATCH", id, id);
        RecyclerView rows = open(board);
        // Sorted by marks descending, 80 (Pupil 2) is row 0 and 40 (Pupil 1) is row 2, the last of
        // three.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(shows(rows.findViewHolderForAdapterPosition(0).itemView, "Pupil 2"));
        assertTrue(shows(rows.findViewHolderForAdapterPosition(2).itemView, "Pupil 1"));
    }

    @Test
    public void aLeaderboardTellsItsHostItCanBeSharedAndHandsItThePictureOfItsTopRowsWithItsText() throws Exception {
        int id = olympiadMarked();
        SharingHost host = Robolectric.buildActivity(SharingHost.class).setup().get();
        LeaderboardFragment board = new LeaderboardFragment().newBatchTestInstance("BATCH", id, id);
        RecyclerView rows = open(board, host);

        // The fragment must both enable sharing and ask for the share button to be visible.
        assertTrue(host.sharingEnabled && host.shareShown);
        WhatsAppSharingContent shared = board.getSharingContent();
        // The share text is built from the test's name, "Olympiad".
        assertEquals("Leaderboard of Olympiad", shared.getShareText());
        assertEquals(rows.getMeasuredWidth(), shared.getBitmap().getWidth());
        // The picture is as wide as the measured list and three row heights tall. It therefore
        // covers all three rows of this board when each row is as tall as row 0.
        assertEquals(3 * rows.findViewHolderForAdapterPosition(0).itemView.getHeight(), shared.getBitmap().getHeight());
    }

    @Test
    public void aCourseContentsLeaderboardShowsItsRankedRows() throws Exception {
        // The PUT seeds rows that are already ranked for course 3, content 30; the screen is
        // expected to show them in the given order.
        backend.send("PUT", "v2/course/content/leaderboard?courseId=3&contentId=30",
                "[{\"name\":\"Asha\",\"rank\":1,\"scoredMarks\":18},{\"name\":\"Ravi\",\"rank\":2,\"scoredMarks\":15}]");

        RecyclerView rows = open(new LeaderboardFragment().newContentInstance(20, 30, 3, "COURSE"));

        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(shows(rows.findViewHolderForAdapterPosition(0).itemView, "Asha"));
        assertTrue(shows(rows.findViewHolderForAdapterPosition(1).itemView, "Ravi"));
    }
}
