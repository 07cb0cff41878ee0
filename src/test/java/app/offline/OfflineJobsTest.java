/*
 * Exercises offline uploads, downloads and syncs with the Rx io scheduler swapped for a
 * trampoline, so that work runs on the calling thread; the swap is reset after each test. The
 * upload tests ask the data manager for a signed S3 slot, run S3Uploader with a Recorder as its
 * listener, then read back from the signed URL what the server stored. The download test first
 * uploads a file, then fetches it through AttachmentDownloader. The sync and download-report tests
 * read the server's records with get(). The remaining tests check the chat attachment path cache
 * and that three services receive presenters when created.
 */
package app.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.dao.ContentItem;
import app.data.chat.db.MessageAttachmentRepository;
import app.network.api.ApiDelegate;
import app.offline.manager.DownloadTracker;
import app.presenter.callbacks.AttachmentCallback;
import app.presenter.callbacks.TripleStringCallback;
import app.util.AttachmentDownloader;
import app.util.AppUtils;
import app.util.OfflineDownloadWrapper;
import app.util.S3Uploader;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.s3Upload.UploadResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** Offline downloads and uploads: S3 upload, offline activity sync, the download report, the chat attachment cache, the services' graph. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
    /**
     * Rule giving each test the server the data manager calls and the tests read with get().
     */
    @Rule
    public final Backend backend = new Backend();
    private ValmeraApplication app;
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        // Work scheduled on io runs at once on the calling thread; tearDown undoes this with
        // reset.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        // The data manager holds a token before any request is made.
        dm.setAccessToken("token-1");
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the swap does not leak into other tests.
        RxJavaPlugins.reset();
    }

    private JsonObject get(String url) throws Exception {
        // A plain URL read outside the app's own client; the reader, and the stream under it, are
        // closed when done.
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Records what an uploader reports. */
    private static final class Recorder implements AttachmentCallback {
        /**
         * Receives the values the uploader reports through onIdReceived; the first test shows
         * these are progress percentages.
         */
        final List<Long> progress = new ArrayList<>();
        Attachment attachment;
        Exception failure;

        public void onIdReceived(Long id) { progress.add(id); }
        public void onAttachmentOpened(Attachment a) { attachment = a; }
        public void onFailure(Exception e) { failure = e; }
    }

    private static ContentItem content(String id) {
        // The playlist address is never fetched in these tests; the items serve only as sync data.
        return new ContentItem(id, "https://video.example/" + id + ".m3u8", null, -1, "2", null, 1, null, 0L, null, null, 0, 1700000000000L);
    }

    @Test
    public void uploadPutsTheFilesBytesAtTheSignedUrl() throws Exception {
        File file = File.createTempFile("notes", ".pdf");
        byte[] bytes = new byte[5000];
        // The cast to byte wraps, so the content repeats 0 to 255 (and then -128 onwards), which
        // lets the readback catch any misplaced chunk.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);

        // Asks for one pdf slot and takes the first entry, which holds both the signed upload URL
        // and the storage key.
        UploadResponseModel.Data slot = dm.getS3SignedUrl(dm.getAuthToken(), AppUtils.buildExtensionJson("pdf", 1, false))
                .execute().body().getData().get(0);
        S3Uploader uploader = new S3Uploader(file, slot.getUploadSignedUrl(), slot.getKey(), "pdf", dm);
        Recorder recorder = new Recorder();
        uploader.setListener(recorder);
        uploader.uploadWithProgress();
        // Runs whatever the uploader posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(recorder.failure);
        // The attachment's url is the storage key, not the signed URL.
        assertEquals(slot.getKey(), recorder.attachment.getUrl());
        assertEquals(file.getName(), recorder.attachment.getFileName());
        // progress goes out before each 2048-byte chunk: 0, 40, 81 percent
        assertEquals(List.of(0L, 40L, 81L), recorder.progress);
        // The signed URL reads back exactly the bytes that were put there.
        try (InputStream in = new URL(slot.getUploadSignedUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void uploadWithoutTheSignatureFailsAndPutsNothing() throws Exception {
        File file = File.createTempFile("notes", ".pdf");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        UploadResponseModel.Data slot = dm.getS3SignedUrl(dm.getAuthToken(), AppUtils.buildExtensionJson("pdf", 1, false))
                .execute().body().getData().get(0);
        // Cuts the signed URL at '?', dropping the query string that carries the signature.
        String unsigned = slot.getUploadSignedUrl().substring(0, slot.getUploadSignedUrl().indexOf('?'));
        S3Uploader uploader = new S3Uploader(file, unsigned, slot.getKey(), "pdf", dm);
        Recorder recorder = new Recorder();
        uploader.setListener(recorder);
        uploader.upload();

        assertNull(recorder.attachment);
        // The server refuses the unsigned put with 403, which the uploader reports in a message
        // starting "Error Code : 403".
        assertTrue(recorder.failure.getMessage().startsWith("Error Code : 403"));
        try {
            // HttpURLConnection throws FileNotFoundException on a 404, so reaching the catch shows
            // nothing was stored at that address.
            new URL(unsigned).openStream();
            throw new AssertionError("nothing was to be stored");
        } catch (java.io.FileNotFoundException expected) {
        }
    }

    @Test
    public void downloadedAttachmentHasTheUploadedBytes() throws Exception {
        File file = File.createTempFile("sheet", ".pdf");
        Files.write(file.toPath(), "answers".getBytes(StandardCharsets.UTF_8));
        UploadResponseModel.Data slot = dm.getS3SignedUrl(dm.getAuthToken(), AppUtils.buildExtensionJson("pdf", 1, false))
                .execute().body().getData().get(0);
        S3Uploader uploader = new S3Uploader(file, slot.getUploadSignedUrl(), slot.getKey(), "pdf", dm);
        uploader.setListener(new Recorder());
        // The download below needs the bytes to be stored already when upload() returns.
        uploader.upload();

        List<String> done = new ArrayList<>();
        // The attachment points at the signed URL and is named sheet.pdf.
        AttachmentDownloader.INSTANCE.downloadAttachment(app, new Attachment("pdf", slot.getUploadSignedUrl(), slot.getKey(), "sheet.pdf"), 0,
                new TripleStringCallback() {
                    // Both failure callbacks add a prefixed message, so a failure also ends the
                    // wait and then fails the content check with that message visible.
                    public void onFileError(String message) { done.add("start " + message); }
                    public void onFailed(String message) { done.add("stop " + message); }
                    public void onDownloaded(String path) { done.add(path); }
                });
        // The download finishes on another thread. The loop waits up to 100 rounds of 50 ms,
        // running the main looper each time so the callback can be delivered.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one callback, and the file at the path it reports holds the uploaded text.
        assertEquals(1, done.size());
        assertEquals("answers", new String(Files.readAllBytes(new File(done.get(0)).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void offlineSyncPostsWhatWasSaved() throws Exception {
        ContentItem item = content("lesson-7");
        // lessonCount 3 comes out on the server as viewCount 3, and lastSeek is passed through
        // unchanged.
        item.lessonCount = 3;
        item.lastSeek = 42000L;
        item.startTime = 60000L;
        List<List<? extends ContentItem>> synced = new ArrayList<>();
        OfflineDownloadWrapper.performSync(dm, null, Collections.singletonList(item), true, new OfflineDownloadWrapper.OfflineSyncListener() {
            public void onSyncSucceeded(List<? extends ContentItem> list) { synced.add(list); }
            // A failed sync throws inside the callback, so it surfaces as an assertion error.
            public void onSyncFailed(RetrofitException e) { throw new AssertionError(e); }
        });
        for (int i = 0; i < 100 && synced.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, synced.size());
        // The server lists the offline activity it has stored; one item synced gives one entry.
        JsonArray stored = get(backend.server.url() + "v2/course/content/activity/offline").getAsJsonArray("data");
        assertEquals(1, stored.size());
        JsonObject lesson = stored.get(0).getAsJsonObject();
        assertEquals("lesson-7", lesson.get("contentId").getAsString());
        assertEquals(3, lesson.get("viewCount").getAsInt());
        assertEquals(42000L, lesson.get("lastSeek").getAsLong());
    }

    @Test
    public void offlineSyncRequestCarriesEveryItemAsAVideoView() {
        JsonObject body = OfflineDownloadWrapper.INSTANCE.buildSyncRequestBody(List.of(content("a"), content("b")));
        // offlineContents is sent as a JSON string, not as an array, so it is parsed a second time
        // to inspect its entries.
        JsonArray contents = JsonParser.parseString(body.get("offlineContents").getAsString()).getAsJsonArray();
        // videosCount counts the items, and each entry keeps its content id in order, with type 2
        // and the action "view".
        assertEquals(2, body.get("videosCount").getAsInt());
        assertEquals("b", contents.get(1).getAsJsonObject().get("contentId").getAsString());
        assertEquals(2, contents.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals("view", contents.get(0).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void finishedDownloadIsReportedWithItsCourseAndContent() throws Exception {
        DownloadTracker tracker = app.getDownloadTracker();
        // Reports content lesson-9 of course 12 as downloaded; the idle() after it lets the report
        // reach the server.
        tracker.saveOfflineData(12, "lesson-9", 2);
        shadowOf(Looper.getMainLooper()).idle();

        JsonArray reported = get(backend.server.url() + "v2/course/content/device/offline").getAsJsonArray("data");
        assertEquals(1, reported.size());
        assertEquals(12, reported.get(0).getAsJsonObject().get("courseId").getAsInt());
        assertEquals("lesson-9", reported.get(0).getAsJsonObject().get("contentId").getAsString());
    }

    @Test
    public void chatAttachmentCacheKeepsPathsUntilTheSyncFinishes() {
        MessageAttachmentRepository repository = new MessageAttachmentRepository(app);
        repository.saveAttachmentPath("m-1", "/files/m-1.jpg");
        assertEquals("/files/m-1.jpg", repository.getAttachmentPath("m-1"));
        // An empty id returns null rather than any stored path.
        assertNull(repository.getAttachmentPath(""));
        // Clearing removes every stored path, so the path saved before is gone too.
        repository.clearAttachmentPaths();
        assertNull(repository.getAttachmentPath("m-1"));
    }

    @Test
    public void servicesTakeTheirPresentersFromTheServiceComponent() {
        // Creating each service must fill its presenter field, which shows that each one is
        // injected from the service component during create.
        assertNotNull(Robolectric.buildService(AttachmentUploadService.class).create().get().presenter);
        assertNotNull(Robolectric.buildService(SubscriberUpdateService.class).create().get().presenter);
        assertNotNull(Robolectric.buildService(UtmUpdateService.class).create().get().presenter);
    }
}
