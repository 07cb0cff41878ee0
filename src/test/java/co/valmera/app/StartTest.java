/*
 * Runs under Robolectric so that the ValmeraApplication is created, then checks that its
 * dependency graph is wired and that a data manager call travels over HTTP to the Backend rule.
 * The organisation tests register settings on the backend, call getOrgSettings and block on the
 * first emission, so each request completes on the test thread. A server error surfaces as a
 * RetrofitException that carries the error kind, the status code and the server's message.
 */
package co.valmera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import co.valmera.app.data.model.splash.OrgSettingsResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The program's start: the Application builds its graph, and the first call reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();
    private ValmeraApplication app;

    @Before
    public void setUp() throws Exception {
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationBuildsAndInjectsItsGraph() {
        // getInstance returns the same object Robolectric built, and the data manager is the same
        // object the component exposes as its settings store.
        assertSame(app, ValmeraApplication.getInstance());
        assertSame(app.getDataManager(), app.getApplicationComponent().getSettingsStore());
        assertNotNull(app.getOfflineManager());
        assertNotNull(app.schedulerProvider);
        assertNotNull(app.environmentManager);
    }

    @Test
    public void organisationSettingsComeBackFromTheBackend() {
        JsonObject settings = new JsonObject();
        settings.addProperty("dateTimeStamp", "dd MMM yyyy");
        settings.addProperty("timeFormat", "hh:mm a");
        // The request below must repeat this pair of organisation id 170 and name valmera; the
        // failing test relies on nothing being registered for 999.
        backend.server.putOrganisation(170, "valmera", settings);

        // blockingFirst waits for the first emitted response and rethrows an error unchecked,
        // which is how the RetrofitException in the next test reaches its catch block.
        OrgSettingsResponse response = app.getDataManager()
                .getOrgSettings("IN", "Asia/Kolkata", 170, "valmera").blockingFirst();

        assertEquals("dd MMM yyyy", response.data.dateTimeStamp);
        assertEquals("hh:mm a", response.data.timeFormat);
    }

    @Test
    public void unknownOrganisationFailsWithTheServersMessage() {
        try {
            app.getDataManager().getOrgSettings("IN", "Asia/Kolkata", 999, "nobody").blockingFirst();
            // Reached only if the call returned, which would mean the missing organisation was not
            // reported as an error.
            fail("expected an HTTP error");
        } catch (RetrofitException e) {
            assertTrue(e.getKind() == RetrofitException.ErrorKind.HTTP);
            assertEquals(404, e.getCode());
            assertEquals("Organisation not found", e.getErrorMessage());
        }
    }
}
