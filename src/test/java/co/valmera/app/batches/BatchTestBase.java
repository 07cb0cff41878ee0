package co.valmera.app.batches;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** Backend started, the app's data manager pointed at it, a tutor logged in; presenters run on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class BatchTestBase {
    final BackendServer backend = new BackendServer();
    ApiDelegate dm;
    final SchedulerProvider now = new SchedulerProvider() {
        @Override public Scheduler io() { return Schedulers.trampoline(); }
        @Override public Scheduler ui() { return Schedulers.trampoline(); }
    };

    @Before
    public void startBackend() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        dm.setRetryCount4(AppHelper.UserRole.TUTOR.getValue());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
    }

    CompositeDisposable disposables() {
        return new CompositeDisposable();
    }

    /** Creates a batch through the app's own call, with the given students. */
    void createBatch(String code, String name, int... studentIds) {
        JsonObject body = new JsonObject();
        body.addProperty("batchName", name);
        body.addProperty("batchCode", code);
        body.addProperty("batchStartDate", "2026-12-01");
        JsonArray ids = new JsonArray();
        for (int id : studentIds) ids.add(id);
        body.add("studentIds", ids);
        dm.createBatch(dm.getAuthToken(), body, "").blockingFirst();
    }

    int batchId(String code) {
        return dm.getBatchOverview(dm.getAuthToken(), code).blockingFirst().getData().getBatchId();
    }

    /** A view that records each call (name and arguments) and answers null, false or 0. */
    static final class Recorder {
        final List<String> calls = new ArrayList<>();
        final List<Object[]> args = new ArrayList<>();

        <V> V view(Class<V> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
                calls.add(method.getName());
                args.add(a == null ? new Object[0] : a);
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == long.class) return 0L;
                if (method.getName().equals("toString")) return type.getSimpleName();
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                return null;
            }));
        }

        /** Arguments of the last call of that name (fails if none). */
        Object[] last(String name) {
            int i = calls.lastIndexOf(name);
            if (i < 0) throw new AssertionError(name + " not called; calls: " + calls);
            return args.get(i);
        }
    }
}
