/*
 * Drives offline downloads, the PDF viewer, the store web page, answer-sheet upload and the
 * subscriber-progress service through real activities under Robolectric. Each test seeds state
 * through the `store` rule, either as rows in its `dm` data manager or as requests sent to its
 * server. It then opens screens with `open`, works their views, and checks both the UI and what
 * the server recorded. Screens are chained by taking the intent an activity just started and
 * opening it as the next activity, so each click must come before that intent is read. Posted work
 * runs before assertions by idling the main looper or polling with `waitFor`.
 */
package app.videostore;

import static app.videostore.StudyMaterialScreensTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.installDocumentViewer;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.content.dao.ContentItem;
import app.util.DeeplinkRouter;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Offline downloads and their files, the PDF viewer, the store's web page and a subjective test's answer sheets, run from their screens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsAndPagesScreensTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own rule. `dm` is
     * the local store the screens read, `server` takes route overrides, and `sendJson` lets a test
     * query what screens posted.
     */
    @Rule
    public final Backend store = new Backend();

    /** A finished download as the content screens save it: course id and name, title, and 3 as its state. */
    private void saveDownload(String key, int courseId, String courseName, String title) {
        // The key names the row and its playlist URL, so "c1" gives ".../c1.m3u8". The state is 3,
        // and the course id and course name follow at their positions; the course name is what
        // `getItemsByCode` later groups by.
        ContentItem item = new ContentItem(key, title, null, 3, null, "https://cdn.example.org/" + key + ".m3u8", courseId, null, 0L, courseName, 0L, 0, 0L);
        // The flag is set before `insertItem`, so the stored row carries 0.
        item.encrypted = 0;
        store.dm.insertItem(item);
    }

    @Test
    public void offlineDownloadsListTheCoursesAndDeleteAFile() throws Exception {
        // Two rows share course 7 and one is under course 8, so the list has two course rows. The
        // Organic chemistry row is labelled with a count of 2.
        saveDownload("c1", 7, "Organic chemistry", "Alkanes");
        saveDownload("c2", 7, "Organic chemistry", "Alkenes");
        saveDownload("c3", 8, "Optics", "Lenses");
        OfflineDownloadActivity courses = open(OfflineDownloadActivity.class, new Intent(Backend.app(), OfflineDownloadActivity.class));
        assertTrue(listed(courses).contains(courses.getString(R.string.course_downloads, "Organic chemistry", 2)));

        ListView list = courses.findViewById(R.id.list_items);
        // The test does not fix the order of the course rows. It clicks row 0 when the listed text
        // begins with the Organic chemistry entry, and row 1 otherwise.
        int row = listed(courses).startsWith(courses.getString(R.string.course_downloads, "Organic chemistry", 2)) ? 0 : 1;
        shadowOf(list).performItemClick(row);
        // The item click only records a started intent, which is then opened as the real files
        // screen.
        Intent next = shadowOf(courses).getNextStartedActivity();
        OfflineDownloadFilesActivity files = open(OfflineDownloadFilesActivity.class, next);
        RecyclerView rows = files.findViewById(R.id.rv_downloads);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A RecyclerView has no child views until it is measured and laid out, so `getChildAt(0)`
        // would be null without these two calls. A 1000×2000 box leaves room for both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.iv_delete_button).performClick();
        // Idling runs the deletion's posted work before the adapter and the stored rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows.getAdapter().getItemCount());
        // `blockingGet` waits for the query. Two rows were saved under the course and one was
        // deleted, which leaves 1.
        assertEquals(1, store.dm.getItemsByCode("Organic chemistry").blockingGet().size());
    }

    @Test
    public void fileFoundBySearchIsDeletedFromTheList() throws Exception {
        saveDownload("c1", 7, "Organic chemistry", "Alkanes");
        saveDownload("c2", 7, "Organic chemistry", "Alkenes");
        // The deep link is handled with a signed-in user.
        store.signedIn("9822200061", "Ira Sen", 1);
        // The deep-link JSON names the offline download screen. DeepLinkActivity starts it, and
        // that started intent is opened as the course list.
        co.valmera.app.ui.common.deeplink.DeepLinkActivity link = open(co.valmera.app.ui.common.deeplink.DeepLinkActivity.class,
                new Intent().putExtra(co.valmera.app.ui.common.deeplink.DeepLinkActivity.EXTRA_DEEPLINK, "{\"screen\":\"SCREEN_OFFLINE_DOWNLOAD\"}"));
        OfflineDownloadActivity courses = open(OfflineDownloadActivity.class, shadowOf(link).getNextStartedActivity());
        // Only course 7 exists here, so row 0 is its course row.
        shadowOf((ListView) courses.findViewById(R.id.list_items)).performItemClick(0);
        OfflineDownloadFilesActivity files = open(OfflineDownloadFilesActivity.class, shadowOf(courses).getNextStartedActivity());
        ((android.widget.SearchView) files.findViewById(R.id.search_view)).setQuery("alkenes", false);
        // The lowercase query "alkenes" matches only "Alkenes", so the list drops from 2 to 1.
        // `waitFor` polls because the filter may not apply synchronously.
        waitFor(() -> laidOut(files, R.id.rv_downloads).getAdapter().getItemCount() == 1);

        click(laidOut(files, R.id.rv_downloads).getChildAt(0).findViewById(R.id.iv_delete_button));
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting from the filtered list removes Alkenes from storage and leaves Alkanes (count
        // 1). The filtered list then has 0 rows.
        assertEquals(1, store.dm.getItemsByCode("Organic chemistry").blockingGet().size());
        assertEquals(0, laidOut(files, R.id.rv_downloads).getAdapter().getItemCount());
    }

    @Test
    public void finishedDownloadPlaysAndUsesOneOfItsOfflineViews() throws Exception {
        // The row is built by hand instead of with `saveDownload`, so that `downloadStatus` and
        // `numOfflineDuration` can be set before insertion.
        ContentItem item = new ContentItem("c1", "Alkanes", null, 3, null, "https://cdn.example.org/c1.m3u8", 7, null, 0L, "Organic chemistry", 0L, 0, 0L);
        item.encrypted = 0;
        item.downloadStatus = 2;
        item.numOfflineDuration = 1;
        store.dm.insertItem(item);
        OfflineDownloadFilesActivity files = open(OfflineDownloadFilesActivity.class, new Intent().putExtra("PARAM_COURSE_NAME", "Organic chemistry"));
        RecyclerView rows = laidOut(files, R.id.rv_downloads);
        // With `numOfflineDuration` at 1, the row shows "2" views remaining; after one playback it
        // shows "1".
        assertTrue(shows(rows, files.getString(R.string.views_remaining, "2")));

        click(rows.getChildAt(0));
        // The player is started for a result, so the intent is read from the for-result record.
        // `receiveResult` needs that same intent to route the answer back.
        Intent play = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(co.valmera.app.ui.common.offline.player.ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // RESULT_OK carries `PARAM_LAST_SEEK` 42000L, standing for a playback ended at 42 s, and
        // the files screen updates the row from it.
        shadowOf(files).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("PARAM_LAST_SEEK", 42000L));
        waitFor(() -> shows(laidOut(files, R.id.rv_downloads), files.getString(R.string.views_remaining, "1")));

        assertTrue(shows(laidOut(files, R.id.rv_downloads), files.getString(R.string.views_remaining, "1")));
        // After the result, the stored row has `downloadStatus` 1 and `expiryDate` equal to the
        // 42000 passed back.
        assertEquals(1, (int) store.dm.getItem("c1").downloadStatus);
        assertEquals(42000L, (long) store.dm.getItem("c1").expiryDate);
    }

    @Test
    public void downloadedPdfOpensInAViewerThroughTheFileProvider() throws Exception {
        // A real file with a PDF header is written so that `localPath` points at an existing file.
        File pdf = new File(Environment.getExternalStorageDirectory(), "alkanes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        // Unlike `saveDownload`, this row has no remote URL and is found through its local path.
        ContentItem item = new ContentItem("d1", "Alkanes notes", null, 3, "3", null, 7, null, 0L, "Organic chemistry", 0L, 0, 0L);
        item.encrypted = 0;
        item.localPath = pdf.getPath();
        store.dm.insertItem(item);
        installDocumentViewer();
        OfflineDownloadFilesActivity files = open(OfflineDownloadFilesActivity.class, new Intent().putExtra("PARAM_COURSE_NAME", "Organic chemistry"));

        click(laidOut(files, R.id.rv_downloads).getChildAt(0));
        Intent opened = shadowOf(files).getNextStartedActivity();

        // The viewer gets a content URI ending in the file name, not a file path. It also gets the
        // PDF type and a read grant, so the receiving app can open the file without storage
        // access.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("alkanes.pdf", opened.getData().getLastPathSegment());
        assertEquals("application/pdf", opened.getType());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void pdfThatCannotBeFetchedClosesTheViewerWithAMessage() throws Exception {
        // The URL points at a path the server has no file for, so the fetch fails.
        PdfViewerActivity viewer = open(PdfViewerActivity.class, new Intent(Backend.app(), PdfViewerActivity.class)
                .putExtra("PARAM_DOC_URL", store.server.url() + "files/missing.pdf").putExtra("PARAM_DOC_NAME", "Syllabus"));
        assertEquals("Syllabus", viewer.getTitle().toString());

        // The test polls at most 100 × 50 ms, about 5 s. The fetch runs off the main thread and
        // its failure arrives as main-looper work, so each pass sleeps and then idles.
        for (int i = 0; i < 100 && !viewer.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(viewer.isFinishing());
        // ShadowToast keeps the text of the last toast shown.
        assertEquals(viewer.getString(R.string.downloading_failed_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeWebPageLoadsSecureAndListsAndDeletesTheCoursesDownloads() throws Exception {
        saveDownload("c1", 7, "Organic chemistry", "Alkanes");
        // `paramOne` is the page URL and `paramTwo` is "1". The router builds the intent the app
        // itself would build for this link.
        DeeplinkModel link = new Gson().fromJson("{\"screen\":\"SCREEN_WEBVIEW_STORE\",\"paramOne\":\"https://store.example.org/course/7\",\"paramTwo\":\"1\"}", DeeplinkModel.class);
        Intent intent = DeeplinkRouter.INSTANCE.buildScreenIntent(Backend.app(), link, null);
        StoreCommonWebViewActivity page = open(StoreCommonWebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://store.example.org/course/7", shadowOf(web).getLastLoadedUrl());
        // FLAG_SECURE on the window keeps the page out of screenshots and recordings.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // The page registers a JavaScript interface named "mobile". Its methods are called by
        // reflection, by name, as the page's script would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("mobile");
        // Asking for course "7" makes the screen evaluate a `window.onDownloads` call whose JSON
        // holds the saved row's id "c1".
        bridge.getClass().getMethod("getDownloads", String.class).invoke(bridge, "7");
        shadowOf(Looper.getMainLooper()).idle();

        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(sent, sent.startsWith("window.onDownloads") && sent.contains("\"id\":\"c1\""));

        // Deleting by key removes the stored row, so the course's count goes from 1 to 0.
        bridge.getClass().getMethod("deleteDownload", String.class).invoke(bridge, "c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store.dm.getItemsByCode("Organic chemistry").blockingGet().size());
    }

    @Test
    public void answerSheetsAreSubmittedForTheTest() throws Exception {
        // `paramOne` is itself a JSON string, escaped twice, carrying `testId`, `studentTestId`
        // and `contentId`; `paramTwo` is "2".
        DeeplinkModel link = new Gson().fromJson("{\"screen\":\"UTIL_UPLOAD_ATTACHMENTS\",\"paramOne\":\"{\\\"testId\\\":\\\"t1\\\",\\\"studentTestId\\\":\\\"s9\\\",\\\"contentId\\\":3}\",\"paramTwo\":\"2\"}", DeeplinkModel.class);
        UploadAnswerSheetActivity screen = open(UploadAnswerSheetActivity.class, DeeplinkRouter.INSTANCE.buildScreenIntent(Backend.app(), link, null));

        // Pressing Done with no sheets keeps the screen open and shows the add_answer_sheet
        // prompt.
        screen.findViewById(co.april2019.raksha.R.id.b_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.add_answer_sheet)));

        screen.findViewById(R.id.add_button).performClick();
        // Add starts a GET_CONTENT picker for a result, and that intent is what the answer below
        // is routed by.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File sheet = new File(Backend.app().getCacheDir(), "answer1.pdf");
        Files.write(sheet.toPath(), "%PDF-1.4 answers".getBytes(StandardCharsets.UTF_8));
        // The picker's answer is a file URI to a real file in the cache directory, so the screen
        // can read its bytes.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        screen.findViewById(co.april2019.raksha.R.id.b_done).performClick();
        // The upload and the submission run asynchronously, so the test waits until the screen
        // finishes.
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A GET on the submit path returns the bodies posted there, and the first one is checked.
        JsonObject sent = store.sendJson("GET", "v2/course/content/test/subjective/submit", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("s9", sent.get("studentTestId").getAsString());
        JsonArray files = sent.getAsJsonArray("files");
        assertEquals(1, files.size());
        assertEquals("answer1.pdf", files.get(0).getAsJsonObject().get("fileName").getAsString());
        // the file itself is at the uploaded key in the storage stand-in
        String signed = store.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"pdf\"}]}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        // The base is the signed upload URL cut just before "uploads/", to which the submitted
        // `url` is appended. Reading that address returns the sheet's exact bytes.
        try (InputStream in = new URL(signed.substring(0, signed.indexOf("uploads/")) + files.get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            assertEquals("%PDF-1.4 answers", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void storeWebPageGetsAFreshAccessToken() throws Exception {
        // A guest login yields an access and refresh token pair, which is stored as the current
        // session.
        JsonObject session = store.sendJson("POST", "v3/guest/login", "{}").getAsJsonObject().getAsJsonObject("data");
        store.dm.setAccessToken(session.get("token").getAsString());
        store.dm.setRefreshToken(session.get("refreshToken").getAsString());
        StoreCommonWebViewActivity page = open(StoreCommonWebViewActivity.class, StoreCommonWebViewActivity.getIntent(Backend.app(), "https://store.example.org/", false));
        WebView web = page.findViewById(R.id.webView);

        Object bridge = shadowOf(web).getJavascriptInterface("mobile");
        // The bridge call refreshes the session. The new auth token must differ from the login
        // token, and it is passed to `window.onAccessToken`, guarded by an existence check.
        bridge.getClass().getMethod("refreshAccessToken").invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();

        String fresh = store.dm.getAuthToken();
        assertFalse(fresh.equals(session.get("token").getAsString()));
        assertEquals("window.onAccessToken && window.onAccessToken({\"accessToken\":\"" + fresh + "\"})", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void pdfIsFetchedFromItsUrlForTheRenderer() throws Exception {
        // A minimal one-page PDF, so the viewer has a well-formed file to fetch.
        byte[] pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF".getBytes(StandardCharsets.US_ASCII);
        // The file is uploaded with a PUT to a signed URL first, and must get 200 before the
        // viewer can fetch it.
        String upload = store.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"pdf\"}]}").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new URL(upload).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(pdf);
        assertEquals(200, put.getResponseCode());
        // Dropping the query string gives the plain URL the viewer downloads from.
        String url = upload.substring(0, upload.indexOf('?'));

        PdfViewerActivity viewer = open(PdfViewerActivity.class, new Intent().putExtra("PARAM_DOC_URL", url).putExtra("PARAM_DOC_NAME", "Syllabus"));
        // The cache name is "pdf_" + the URL's `hashCode()` + ".pdf". The viewer is expected to
        // write exactly this file.
        File cached = new File(viewer.getCacheDir(), "pdf_" + url.hashCode() + ".pdf");
        // The progress bar leaving VISIBLE marks the end of the fetch.
        waitFor(() -> viewer.findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);

        // the file the stand-in holds, fetched whole into the viewer's cache; its pages are drawn by PdfRenderer, whose
        // native side Robolectric lacks (there the viewer reports the renderer's failure), so the pages go untested
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(cached.toPath())));
    }

    @Test
    public void viewersProgressIsSentByTheSubscriberService() throws Exception {
        // nothing in the code starts the service: it is started with the extra its code reads
        co.valmera.app.data.model.jwplayer.SubscriberData data = new Gson().fromJson("{\"activityType\":\"view\",\"contentId\":31,\"contentType\":2,"
                + "\"courseId\":7,\"duration\":120,\"lastSeek\":95000,\"sourceType\":1}", co.valmera.app.data.model.jwplayer.SubscriberData.class);
        // `create()` runs the service's setup without sending it an intent.
        co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService service =
                org.robolectric.Robolectric.buildService(co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService.class).create().get();
        // `onHandleIntent` is protected on IntentService. Reflection with `setAccessible` calls it
        // directly on the test thread instead of on the service's worker.
        java.lang.reflect.Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);

        handle.invoke(service, new Intent().putExtra(co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService.EXTRA_DATA, data));

        // The first body posted to the update path must carry the content id, duration and last
        // seek from the SubscriberData.
        JsonObject sent = store.sendJson("GET", "v2/course/content/updateSubscriberActivity", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(31, sent.get("contentId").getAsInt());
        assertEquals(120, sent.get("duration").getAsLong());
        assertEquals(95000, sent.get("lastSeek").getAsLong());
    }
}
