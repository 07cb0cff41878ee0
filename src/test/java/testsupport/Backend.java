package testsupport;

import app.network.api.ApiDelegate;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;
import co.valmera.app.ui.meltedor.util.NetworkUrls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/**
 * The backend stand-in started for a test, with the app's data manager pointed at it. As a test's {@code @Rule} it
 * starts before each test with Rx on the trampoline, and stops after it.
 */
public final class Backend extends ExternalResource {
    public final BackendServer server = new BackendServer();
    public ApiDelegate dm;

    /** Starts the stand-in and points the app at it; returns the app's data manager. */
    public ApiDelegate start() throws Exception {
        // Material's SnackbarManager is one per process, and a snackbar that a test leaves showing never times out
        // (its timeout dies with that test's looper), so the next test's snackbars would wait behind it: a fresh one
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, server.start());
        // a test with no live server of its own: the chat socket that a home connects reaches nothing on this machine
        if (System.getProperty(NetworkUrls.SOCKET_URL_PROPERTY) == null) System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, "http://127.0.0.1:9");
        dm = app().getDataManager();
        return dm;
    }

    @Override
    protected void before() throws Exception {
        Trampoline.install();
        // FileProvider keeps the storage roots it first read for the whole process; each test has its own storage
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        start();
    }

    @Override
    protected void after() {
        stop();
        Trampoline.reset();
    }

    public void stop() {
        server.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
    }

    public static ValmeraApplication app() {
        return (ValmeraApplication) RuntimeEnvironment.getApplication();
    }

    /** One request to the stand-in (its admin side, or reading back what the app sent): the answer's text. */
    public String send(String verb, String path, String body) throws Exception {
        return send(server, verb, path, body);
    }

    /** The admin side of the card graph: what a POST of the query answers from now on. */
    public void putGraph(String query, String data) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        body.add("data", JsonParser.parseString(data));
        send("PUT", "cams/graph-api", body.toString());
    }

    /**
     * A tutor signed up at the stand-in (the app holds its access and refresh tokens), and the route's ("METHOD /path" as
     * the stand-in names it) next call answers that the access token expired, as a server does once a session runs out.
     */
    public void signedInAndExpiringOnce(String route) throws Exception {
        signedIn("9000000077", "Mr Rao");
        java.util.concurrent.atomic.AtomicBoolean expired = new java.util.concurrent.atomic.AtomicBoolean(true);
        server.route(route, (q, body) -> {
            if (expired.getAndSet(false)) throw new BackendServer.Failure(401, "Access token expired");
            return null;
        });
    }

    /** A tutor signed up at the stand-in by mobile and name (the app holds its access and refresh tokens): the login's data (its tutorId). */
    public JsonObject signedIn(String mobile, String name) throws Exception {
        return signedIn(mobile, name, 3);
    }

    /** As signedIn, for a user of the type (3 tutor, 1 student, 2 parent). */
    public JsonObject signedIn(String mobile, String name, int type) throws Exception {
        String session = sendJson("POST", "v2/otp/generate", "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        String otp = sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
        JsonObject login = sendJson("POST", "v2/users/register", "{\"contact\":{\"mobile\":\"" + mobile + "\"},\"otp\":\"" + otp
                + "\",\"sessionId\":" + session + ",\"type\":" + type + ",\"name\":\"" + name + "\",\"orgId\":0}").getAsJsonObject().getAsJsonObject("data");
        dm.setAccessToken(login.get("token").getAsString());
        dm.setRefreshToken(login.get("refreshToken").getAsString());
        return login;
    }

    /** As send, the answer parsed as JSON. */
    public JsonElement sendJson(String verb, String path, String body) throws Exception {
        return JsonParser.parseString(send(verb, path, body));
    }

    public static String send(BackendServer server, String verb, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(verb);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
