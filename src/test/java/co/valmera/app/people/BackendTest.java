package co.valmera.app.people;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;

import com.google.gson.Gson;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** The part's presenters against the backend stand-in, with the app's data manager and Rx run in place. */
abstract class BackendTest {
    protected final BackendServer backend = new BackendServer();
    protected final Gson gson = new Gson();
    protected final SchedulerProvider now = new SchedulerProvider() {
        @Override public Scheduler io() { return Schedulers.trampoline(); }
        @Override public Scheduler ui() { return Schedulers.trampoline(); }
    };
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected ApiDelegate dm;
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
    }

    @After
    public void stopBackend() {
        disposables.clear();
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
    }

    /** A view that records every call (name, then arguments) and answers with defaults. */
    protected <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        }));
    }

    /** The first argument of the last recorded call of that name, or null when it was not called. */
    protected <T> T last(String name) {
        return last(name, 1);
    }

    /** The given argument (from 1) of the last recorded call of that name. */
    @SuppressWarnings("unchecked")
    protected <T> T last(String name, int argument) {
        for (int i = calls.size() - 1; i >= 0; i--)
            if (calls.get(i)[0].equals(name)) return calls.get(i).length > argument ? (T) calls.get(i)[argument] : (T) name;
        return null;
    }

    protected boolean called(String name) {
        for (Object[] call : calls) if (call[0].equals(name)) return true;
        return false;
    }

    protected <T> T json(String text, Class<T> type) {
        return gson.fromJson(text, type);
    }
}
