/*
 * Drives the app's player screens and the Zoom web view under Robolectric, against the server
 * behind the Backend rule. The ExoPlayer tests write a short WAV file into the app's files
 * directory and open a player screen on it. They poll ready() until the player has loaded, then
 * check the title, duration, resume position and the result intent the screen sets when it
 * finishes. The YouTube tests take the JavaScript bridge from the player's WebView, fire the
 * events the page would send, and read the last script loaded into that WebView to find the video
 * id. The Zoom tests push a meeting address through the web view client, then check what saving
 * stores on the server or shows on screen.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.content.dao.ContentItem;
import app.util.DeeplinkRouter;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.data.model.videostore.content.ContentBaseModel;
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity;
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity;
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;

/** The video players (a real small file through ExoPlayer, the YouTube players driven as their page drives them) and the Zoom web view, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayersScreensTest {
    /**
     * Rule giving each test the server that the screens call and that the tests query through send
     * and sendJson.
     */
    @Rule
    public final Backend backend = new Backend();

    /** A real one-second sound file (16-bit mono PCM WAV at 8 kHz) on the device. */
    private static File mediaFile() throws Exception {
        // 8000 samples at 8000 Hz make exactly one second, which is why the downloaded-video test
        // expects a duration of 1000 ms.
        int samples = 8000;
        // 44 bytes is the standard WAV header and each 16-bit sample takes 2 bytes, so the buffer
        // holds 44 + 16000 = 16044 bytes; RIFF fields are little-endian, hence the byte order.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes (36 + 16000). The fmt chunk
        // declares 16 bytes, PCM (1), one channel, 8000 Hz, a byte rate of 16000 (8000 × 2), a
        // block size of 2 and 16 bits. The data chunk's size is 16000.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        // A sine wave advancing a quarter radian per sample with amplitude 3000, well inside the
        // signed 16-bit range, so the file holds real, non-silent samples.
        for (int i = 0; i < samples; i++) wav.putShort((short) (Math.sin(i / 4.0) * 3000));
        // The name is fixed, so each call overwrites the file written by the previous one.
        File file = new File(Backend.app().getFilesDir(), "class-recording.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** Lets the player's own threads load the file until it is ready (or, played through, at its end). */
    private static Player ready(Activity screen) throws Exception {
        Player player = ((PlayerView) screen.findViewById(R.id.player_view)).getPlayer();
        // At most 1000 rounds of 5 ms of test clock plus 5 ms of real time, about five seconds in
        // all. ENDED also stops the loop, because a one-second file may already have played
        // through. The method returns whatever state was reached, and callers assert it.
        for (int i = 0; i < 1000 && player.getPlaybackState() != Player.STATE_READY && player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // the player's own looper runs on the test clock
            // The real sleep gives the player's loading threads, which do not run on the test
            // clock, time to make progress.
            Thread.sleep(5);
        }
        return player;
    }

    @Test
    public void downloadedClassVideoPlaysFromTheDevicesFile() throws Exception {
        // The item's address is a remote playlist, but the duration checked below is that of the
        // local WAV set as localPath, so the screen plays the device's file.
        ContentItem item = new ContentItem("k1", "https://video.example/k1.m3u8", null, -1, "2", null, 1, null, 0L, null, null, 0, 1700000000000L);
        item.localPath = mediaFile().getAbsolutePath();
        item.title = "Recorded class 1";
        ExoPlayerActivity screen = open(ExoPlayerActivity.class, ExoPlayerActivity.createIntent(Backend.app(), item, 1));
        assertEquals("Recorded class 1", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        Player player = ready(screen);
        assertTrue(player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED);
        // 1000 ms is the length of the one-second file built by mediaFile().
        assertEquals(1000, player.getDuration());
        // Finishing the screen sets its result intent, which must carry PARAM_LAST_SEEK for the
        // screen that opened it.
        screen.finish();
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("PARAM_LAST_SEEK"));
    }

    @Test
    public void courseVideoResumesWhereItWasLeftAndHandsThePositionBack() throws Exception {
        ContentBaseModel content = new ContentBaseModel();
        content.id = 33;
        content.name = "Lesson 4";
        // A file URI of the same WAV, so the online player also reads a local file, with no
        // network involved.
        content.url = Uri.fromFile(mediaFile()).toString();
        // The screen must start at 400 ms. Later checks use >= because playback may have moved on,
        // or reached the end at 1000 ms, by the time the state is read.
        content.lastSeek = 400L;
        OnlineExoPlayerActivity screen = open(OnlineExoPlayerActivity.class, OnlineExoPlayerActivity.getIntent(Backend.app(), content, 1));
        assertEquals("Lesson 4", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        Player player = ready(screen);
        assertTrue(player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(player.getCurrentPosition() >= 400);
        screen.finish();
        Intent result = shadowOf(screen).getResultIntent();
        // The position handed back is at least the starting point, and the content id 33 comes
        // back with it so the caller can tell which item the position belongs to.
        assertTrue(result.getLongExtra("PARAM_LAST_SEEK", 0) >= 400);
        assertEquals(33, result.getIntExtra("PARAM_CONTENT_ID", 0));
    }

    @Test
    public void aCourseVideoWithoutAnAddressSaysSo() {
        // No url is set, so the screen shows the video_not_available text instead of a player.
        ContentBaseModel content = new ContentBaseModel();
        content.name = "Lesson 5";
        OnlineExoPlayerActivity screen = open(OnlineExoPlayerActivity.class, OnlineExoPlayerActivity.getIntent(Backend.app(), content, 1));
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.video_not_available)));
    }

    @Test
    public void aVideoLinkWithAShortIdOpensThePlayer() {
        // A UTIL_VIDEO deeplink carries the video id in paramOne, and the router must open
        // PlayVideoActivity with that id in PARAM_VIDEO_ID.
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("UTIL_VIDEO");
        link.setParamOne("v12");
        // A bare BaseActivity serves only as the context that launches; getNextStartedActivity
        // captures the intent without starting the target screen.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DeeplinkRouter.INSTANCE.handleDeeplink(from, link, null);
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v12", play.getStringExtra("PARAM_VIDEO_ID"));
    }

    /** The YouTube page's bridge in the player's web view, through which the page reports to the app. */
    private static YouTubePlayerBridge bridge(Activity screen) {
        // the platform's sticky connectivity broadcast, on which the player starts its page
        Backend.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the main looper so the broadcast is delivered before the player's view tree is
        // searched for its WebView.
        idle();
        // The WebView sits somewhere inside the player view, so find() searches its tree.
        WebView web = find(screen.findViewById(R.id.youtube_player_view), WebView.class);
        // Robolectric keeps the objects added with addJavascriptInterface. The name must match the
        // one the player library registers, otherwise the cast gets null.
        return (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
    }

    private static String lastScript(Activity screen) {
        // The last loadUrl call on the player's WebView, which is where the script naming the
        // video id appears once the page reports ready.
        return shadowOf(find(screen.findViewById(R.id.youtube_player_view), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Depth-first, pre-order search: it returns the view itself if it matches, otherwise the first
     * match among the children in order, or null if no view matches.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void batchResourceVideoLoadsInTheYouTubePlayer() {
        // The title comes from the intent. The video id reaches the page only after sendReady, as
        // on a device, where the page reports ready once it has loaded.
        PlayVideoActivity screen = open(PlayVideoActivity.class, PlayVideoActivity.getIntent(Backend.app(), "Photosynthesis", "RESOURCES", true, "vid123"));
        assertEquals("Photosynthesis", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        bridge(screen).sendReady();
        idle();
        assertTrue(lastScript(screen), lastScript(screen).contains("vid123"));
    }

    @Test
    public void youTubeVideoWithControlsReportsTheTimeWatched() throws Exception {
        // setup() takes the screen through create, start and resume. The controller is kept so the
        // test can later run pause, stop and destroy, which send the watch report.
        ActivityController<YTPlayerActivity> controller = Robolectric.buildActivity(YTPlayerActivity.class,
                YTPlayerActivity.getIntent(Backend.app(), false, false, "vid456", "77", "COURSE", 9, null)).setup();
        idle();
        YTPlayerActivity screen = controller.get();
        YouTubePlayerBridge page = bridge(screen);
        page.sendReady();
        idle();
        assertTrue(lastScript(screen).contains("vid456"));
        // PLAYING and PAUSED bracket just over two seconds of wall time, so the report's duration
        // must be at least 2.
        page.sendStateChange("PLAYING");
        idle();
        Thread.sleep(2100); // the screen counts the time watched by the wall clock
        page.sendStateChange("PAUSED");
        idle();

        // Destroying the screen sends the report from another thread. The loop polls the server up
        // to 200 times, 20 ms apart (about four seconds), until the list is non-empty.
        controller.pause().stop().destroy();
        JsonArray watched = new JsonArray();
        for (int i = 0; i < 200 && watched.size() == 0; i++) {
            Thread.sleep(20);
            watched = backend.sendJson("GET", "v2/users/youtube/subscriberActivity", null).getAsJsonArray();
        }
        // Exactly one report, carrying the video id, source and source id that were passed in the
        // intent ("vid456", "COURSE", "77").
        assertEquals(1, watched.size());
        JsonObject report = watched.get(0).getAsJsonObject();
        assertEquals("vid456", report.get("videoId").getAsString());
        assertEquals("COURSE", report.get("source").getAsString());
        assertEquals("77", report.get("sourceId").getAsString());
        assertTrue(report.get("duration").getAsInt() >= 2);
    }

    /**
     * A minimal main-frame GET made by a user gesture and not a redirect, which is all the
     * client's shouldOverrideUrlLoading is given here.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static ZoomWebViewActivity zoom() {
        // The screen reads its start address from PARAM_ZOOM_URL; here it is the profile page.
        return open(ZoomWebViewActivity.class, new Intent().putExtra("PARAM_ZOOM_URL", "https://zoom.us/profile"));
    }

    @Test
    public void tutorSavesTheMeetingLinkOpenedInTheZoomPage() throws Exception {
        ZoomWebViewActivity screen = zoom();
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://zoom.us/profile", shadowOf(web).getLastLoadedUrl());
        // Returning true means the web view does not follow the meeting link itself; the client
        // copies the link into et_zoom_link instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://zoom.us/j/1234567890")));
        assertEquals("https://zoom.us/j/1234567890", ((EditText) screen.findViewById(R.id.et_zoom_link)).getText().toString());

        // Saving stores the link on the server's Zoom profile and finishes the screen with
        // RESULT_OK.
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("https://zoom.us/j/1234567890", backend.sendJson("GET", "v3/zoom/profile", null).getAsJsonObject()
                .getAsJsonObject("data").get("zoomUrl").getAsString());
    }

    @Test
    public void anEmptyOrForeignZoomLinkIsNotSaved() throws Exception {
        ZoomWebViewActivity screen = zoom();
        // With the field empty, saving shows the please_enter_zoom_link prompt.
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.please_enter_zoom_link)));

        ((EditText) screen.findViewById(R.id.et_zoom_link)).setText("https://meet.example/abc");
        // An address on another host is refused. The screen stays open, shows the error text, and
        // the profile on the server gets no zoomUrl.
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertTrue(shows(screen.getWindow().getDecorView(), "Not a Zoom meeting link"));
        assertFalse(backend.sendJson("GET", "v3/zoom/profile", null).getAsJsonObject().getAsJsonObject("data").has("zoomUrl"));
    }
}
