/*
 * Checks how TrackingPresenter reports a notification click. setUp builds the presenter over a
 * session for user 42 in org 170 with the student role. Each test passes a raw payload string to
 * trackEvent. It then uses posted() to read back, as a JSON array, what the backend rule collected
 * at the push webhook path. The IO scheduler is swapped for the trampoline so the post is finished
 * before the assertions run, and tearDown undoes that.
 */
package app.injection.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.AppHelper;

import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** Notification click: the landing screen's presenter reports the click to the backend's push webhook. */
@RunWith(RobolectricTestRunner.class)
public class TrackingPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    private ApiDelegate dm;
    private TrackingPresenter<SessionView> presenter;

    @Before
    public void setUp() throws Exception {
        // Work the presenter puts on the IO scheduler now runs on the calling thread. Without this
        // the post could still be in flight on a background thread when posted() reads the
        // webhook.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        dm.setAccessToken("token-1");
        dm.setCurrentUserId(42);
        dm.setCurrentUserType(AppHelper.UserRole.STUDENT.getValue());
        // The org id and code come in as a JSON string; the click test expects 170 and the code
        // back as separate payload fields.
        dm.setOrgDrawerData("{\"orgId\":170,\"orgCode\":\"valmera\"}");
        presenter = new TrackingPresenter<>(dm, app.schedulerProvider, new CompositeDisposable());
    }

    @After
    public void tearDown() {
        // Resetting keeps the trampoline handler from staying in force for later test classes that
        // run in the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * A GET on the same path the presenter posts to returns every event recorded so far. Each test
     * therefore sees only its own single click, and try-with-resources closes the stream.
     */
    private JsonArray posted() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(backend.server.url() + "v2/webhooks/push").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    @Test
    public void clickIsPostedWithTheUserAndOrganisation() throws Exception {
        // The metadata is a JSON string nested inside the outer object, hence the double escaping.
        // Once parsed it is {"source":"batch","batchId":9}: "batch" becomes the event's top-level
        // source, and batchId 9 joins the session's user, org and role fields in payload.
        presenter.trackEvent("{\"eventMetadata\":\"{\\\"source\\\":\\\"batch\\\",\\\"batchId\\\":9}\"}");

        JsonArray events = posted();
        assertEquals(1, events.size());
        JsonObject event = events.get(0).getAsJsonObject();
        assertEquals("notifications", event.get("index").getAsString());
        assertEquals("clicked", event.get("type").getAsString());
        assertEquals("batch", event.get("source").getAsString());
        JsonObject payload = event.getAsJsonObject("payload");
        assertEquals(9, payload.get("batchId").getAsInt());
        assertEquals(42, payload.get("userId").getAsInt());
        assertEquals(170, payload.get("orgId").getAsInt());
        assertEquals("valmera", payload.get("orgCode").getAsString());
        assertEquals(AppHelper.UserRole.STUDENT.getValue(), payload.get("userType").getAsInt());
    }

    @Test
    public void missingMetadataFallsBackToAnUnknownSource() throws Exception {
        // With no eventMetadata key the source falls back to "unknown", yet the session's user id
        // is still added to the payload.
        presenter.trackEvent("{}");

        JsonObject event = posted().get(0).getAsJsonObject();
        assertEquals("unknown", event.get("source").getAsString());
        assertEquals(42, event.getAsJsonObject("payload").get("userId").getAsInt());
    }

    @Test
    public void malformedPayloadIsStillPostedWithoutFields() throws Exception {
        // Unparseable input still yields exactly one post, but that event is an empty object with
        // no index, type, source or payload.
        presenter.trackEvent("not json");

        JsonArray events = posted();
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getAsJsonObject().size());
    }

    @Test
    public void roleFollowsTheStoredUserType() {
        // The role checks read the user type stored in setUp, so only the student check holds.
        assertTrue(presenter.isStudent());
        assertFalse(presenter.isTutor());
        assertFalse(presenter.isParent());
    }
}
