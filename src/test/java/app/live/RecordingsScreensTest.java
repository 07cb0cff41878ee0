/*
 * Tests the live tab of the tutor's and the student's batch screens against the Backend server.
 * batch() creates batch L1 and returns its numeric id; liveClass posts a session for that batch
 * and, unless it is to stay scheduled, starts it, adds joins and ends it. Only ended sessions show
 * up as recordings. liveTab sets the user to tutor, opens BatchDetailsActivity by batch code and
 * moves its pager to page 5; the student test uses page 4 of StudentBatchDetailsActivity. The
 * tests then read, search and delete rows, open the details sheet, play a row and start a
 * download, checking the list or the server afterwards.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.idle;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;
import static testsupport.Screens.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.livestream.content.LiveStreamFragment;
import app.ui.dialog2.MessageDialogFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** A batch's live class recordings on the live tab of the tutor's and the student's batch screens, against the stand-in: an ended class of the batch is its recording, listed, searched, its details read, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsScreensTest {
    /**
     * Rule giving each test the server and the data manager (dm) that the screens share.
     */
    @Rule
    public final Backend backend = new Backend();

    private int batch() throws Exception {
        // Creates batch L1, the code the screens are opened with, then reads the overview to get
        // the numeric id that sessions refer to; every test calls this before liveClass.
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"L1\",\"batchName\":\"Batch L\",\"batchStartDate\":\"2026-01-05\"}");
        return backend.sendJson("GET", "v2/batches/L1/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
    }

    /** A class of the batch on the newer stack; started and ended unless only scheduled. */
    private int liveClass(int batchId, String title, boolean ended) throws Exception {
        // No joins and no extra fields.
        return liveClass(batchId, title, ended, 0, "");
    }

    /** The same, with students joining while it is live and more fields posted with the class. */
    private int liveClass(int batchId, String title, boolean ended, int joining, String more) throws Exception {
        // Title and extra fields are spliced into the JSON as raw text, so the title must contain
        // no quotes, and `more` must be empty or start with a comma followed by valid fields.
        int id = backend.sendJson("POST", "v3/mm/session", "{\"title\":\"" + title + "\",\"entityName\":\"batch\",\"entityIds\":[\"" + batchId + "\"],\"stackType\":\"agora\"" + more + "}")
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsInt();
        // A class that is only scheduled stays out of the recordings list, as the Trigonometry
        // case shows.
        if (!ended) return id;
        backend.send("POST", "v3/mm/session/start", "{\"sessionId\":" + id + "}");
        // Joins are posted between start and end; two of them give the "2 students joined" shown
        // in the details sheet.
        for (int i = 0; i < joining; i++) backend.send("POST", "v3/mm/session/join", "{\"sessionId\":" + id + "}");
        backend.send("POST", "v3/mm/session/end", "{\"sessionId\":" + id + "}");
        return id;
    }

    /** The tutor's batch screen, as the batch deeplink opens it, on its live tab. */
    private BatchDetailsActivity liveTab() {
        // The role is stored before the screen opens, so the screen is built for a tutor.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        BatchDetailsActivity screen = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "L1"));
        ((ViewPager) screen.findViewById(R.id.view_pager_batch_details)).setCurrentItem(5);
        // Lets the live page's fragment load its list before callers look at it.
        idle();
        return screen;
    }

    @Test
    public void tutorSeesTheBatchsRecordingsOnTheLiveTab() throws Exception {
        int batchId = batch();
        liveClass(batchId, "Algebra", true);
        liveClass(batchId, "Geometry", true);
        liveClass(batchId, "Trigonometry", false);
        BatchDetailsActivity screen = liveTab();

        RecyclerView list = laidOut(screen, R.id.rv_list);
        // Two of the three classes ended, so the list and the total_count text both show 2; the
        // scheduled one is missing.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Algebra"));
        assertTrue(shows(list, "Geometry"));
        assertFalse(shows(list, "Trigonometry"));
        assertEquals(String.format(screen.getString(R.string.total_count), 2), ((TextView) screen.findViewById(R.id.tv_total_count)).getText().toString());
    }

    @Test
    public void aStudentSeesTheBatchsRecordingsOnTheLiveTab() throws Exception {
        liveClass(batch(), "Algebra", true);
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        StudentBatchDetailsActivity screen = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "L1"));
        ((ViewPager) screen.findViewById(R.id.view_pager_batch_details)).setCurrentItem(4); // the live classes, after the overview, attendance, resources and tests
        idle();

        RecyclerView list = laidOut(screen, R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Algebra"));
        // The student's screen hides the go-live button.
        assertEquals(View.GONE, screen.findViewById(R.id.fab_live).getVisibility());
    }

    @Test
    public void tutorSearchesTheRecordings() throws Exception {
        int batchId = batch();
        liveClass(batchId, "Algebra", true);
        liveClass(batchId, "Geometry", true);
        // the typed query comes back after its pause on another thread: its answer goes to the main looper, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        BatchDetailsActivity screen = liveTab();

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("geo", false);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The debounced query's answer arrives later on the main looper, so the test waits for the
        // single match before laying the list out again to bind its rows.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(screen, R.id.rv_list);
        assertTrue(shows(list, "Geometry"));
        assertFalse(shows(list, "Algebra"));
    }

    @Test
    public void aBatchWithoutRecordingsOffersNoGoLiveWhileTheServerDoesNotAllowIt() throws Exception {
        batch();
        BatchDetailsActivity screen = liveTab();
        // A batch with no recordings shows the empty state with its own title. The go-live button
        // inside it stays hidden while the server does not allow going live.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_state).getVisibility());
        assertEquals(screen.getString(R.string.you_dont_have_any_live_recordings_yet), ((TextView) screen.findViewById(R.id.tv_empty_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_go_live_empty_state).getVisibility());
    }

    @Test
    public void tutorDeletesARecording() throws Exception {
        int batchId = batch();
        liveClass(batchId, "Algebra", true);
        int geometry = liveClass(batchId, "Geometry", true);
        BatchDetailsActivity screen = liveTab();
        RecyclerView list = laidOut(screen, R.id.rv_list);

        // Position 1 is Geometry, the second class created, as the checks after the delete
        // confirm.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        idle();
        // The confirmation lives in the live tab fragment's child fragment manager under the tag
        // "DD", so the tab is first picked out of the screen's fragments.
        Fragment tab = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveStreamFragment).findFirst().get();
        MessageDialogFragment confirm = (MessageDialogFragment) tab.getChildFragmentManager().findFragmentByTag("DD");
        assertEquals(screen.getString(R.string.delete_live_video), confirm.messageView.getText().toString());
        // The right button confirms the delete, which calls the server and refreshes the list.
        confirm.rightButton.performClick();
        idle();

        // The deleted class can no longer be fetched; status() turns any IOException into 404.
        assertEquals(404, status("GET", "v2/live/classes/" + geometry));
        laidOut(screen, R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Algebra"));
        assertFalse(shows(list, "Geometry"));
    }

    @Test
    public void tutorReadsARecordingsDetailsFromItsMenu() throws Exception {
        // Two students join while the class is live, and an extra courseLiveVideos field is posted
        // with it.
        liveClass(batch(), "Algebra", true, 2, ",\"courseLiveVideos\":1");
        BatchDetailsActivity screen = liveTab();
        RecyclerView list = laidOut(screen, R.id.rv_list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menu_option).performClick();
        idle();
        // The row's menu opens as the latest dialog; its first option must be view details.
        Dialog options = ShadowDialog.getLatestDialog();
        TextView details = options.findViewById(R.id.tv_option_1);
        assertEquals(screen.getString(R.string.view_details), details.getText().toString());
        details.performClick();
        idle();

        // After the option is clicked, the latest dialog is the details sheet with the class name,
        // joined count and a non-empty date.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Algebra", ((TextView) sheet.findViewById(R.id.tv_live_class_name)).getText().toString());
        assertEquals("2 students joined", ((TextView) sheet.findViewById(R.id.tv_student_info_text)).getText().toString());
        assertFalse(((TextView) sheet.findViewById(R.id.tv_live_date)).getText().toString().isEmpty());
    }

    @Test
    public void tutorPlaysARecordingFromItsRow() throws Exception {
        // An empty file is enough: the test checks only which URI the player is given, not the
        // playback.
        File file = new File(Backend.app().getFilesDir(), "algebra-recording.mp4");
        assertTrue(file.createNewFile());
        String url = Uri.fromFile(file).toString();
        liveClass(batch(), "Algebra", true, 0, ",\"url\":\"" + url + "\"");
        BatchDetailsActivity screen = liveTab();
        RecyclerView list = laidOut(screen, R.id.rv_list);

        // Tapping a row starts ExoPlayerActivity. The intent is captured and then opened by hand
        // to inspect the player it builds.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent played = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), played.getComponent().getClassName());
        ExoPlayerActivity player = open(ExoPlayerActivity.class, played);
        assertEquals("Algebra", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        Player exo = ((PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        assertEquals(url, exo.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void tutorSavesADownloadableRecordingForOfflineViewing() throws Exception {
        int batchId = batch();
        String url = "https://cdn.example.org/algebra.m3u8";
        // Posts stackType hms after the default agora field, marks the class downloadable and
        // gives it a remote url, so the row offers a download.
        int id = liveClass(batchId, "Algebra", true, 0, ",\"stackType\":\"hms\",\"isDownloadable\":1,\"url\":\"" + url + "\"");
        BatchDetailsActivity screen = liveTab();
        View row = laidOut(screen, R.id.rv_list).findViewHolderForAdapterPosition(0).itemView;

        click(row.findViewById(R.id.iv_download));
        // The row's progress spinner is shown once the download starts.
        assertEquals(View.VISIBLE, row.findViewById(co.april2019.raksha.R.id.pb_downloading).getVisibility());
        // The download is saved in the data manager under the session id as a string.
        app.content.dao.ContentItem saved = backend.dm.getItem(String.valueOf(id));
        // the record as the content screens write it: the name in url, the video's address in subtitle, the batch in sortOrder
        assertEquals("Algebra", saved.url);
        assertEquals(url, saved.subtitle);
        assertEquals(batchId, (int) saved.sortOrder);
    }

    /**
     * Maps any IOException from the call to 404 and a completed call to 200; other exceptions
     * propagate to the test.
     */
    private int status(String verb, String path) throws Exception {
        try {
            backend.send(verb, path, null);
            return 200;
        } catch (java.io.IOException e) {
            return 404;
        }
    }
}
