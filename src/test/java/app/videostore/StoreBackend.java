package app.videostore;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The store's tests' common ground: the backend stand-in, the app's data manager, trampolined Rx, recording views. */
public class StoreBackend {
    public final BackendServer backend = new BackendServer();
    public ApiDelegate dm;
    public SchedulerProvider schedulers;

    public void start() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        schedulers = app.schedulerProvider;
    }

    public void stop() {
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The admin side of the stand-in: sends JSON and reads the JSON answer. */
    public JsonElement send(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
    }

    /** A view that records each call made on it (name and arguments). */
    public static final class Calls {
        public final List<Object[]> calls = new ArrayList<>();

        public <T> T view(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
                Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                call[0] = m.getName();
                if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == long.class) return 0L;
                if (r == float.class) return 0f;
                return null;
            }));
        }

        /** The arguments of the last call of that name, or null if there was none. */
        public Object[] last(String name) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i)[0].equals(name)) return calls.get(i);
            }
            return null;
        }
    }
}
