package co.valmera.app.people;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import co.valmera.app.ValmeraApplication;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** The part's presenters against the backend stand-in, with the app's data manager and Rx run in place. */
abstract class BackendTest {
    @Rule
    public final Backend backend = new Backend();
    protected final Gson gson = new Gson();
    protected final SchedulerProvider now = Trampoline.SCHEDULERS;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected ApiDelegate dm;
    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void startBackend() throws Exception {
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
    }

    @After
    public void stopBackend() {
        disposables.clear();
    }

    /** A view that records every call (name, then arguments) and answers with defaults. */
    protected <V> V view(Class<V> type) {
        return recorder.view(type);
    }

    /** The first argument of the last recorded call of that name, or null when it was not called. */
    protected <T> T last(String name) {
        return last(name, 1);
    }

    /** The given argument (from 1) of the last recorded call of that name. */
    @SuppressWarnings("unchecked")
    protected <T> T last(String name, int argument) {
        Object[] call = recorder.call(name);
        return call == null ? null : call.length > argument ? (T) call[argument] : (T) name;
    }

    protected boolean called(String name) {
        return recorder.called(name);
    }

    protected <T> T json(String text, Class<T> type) {
        return gson.fromJson(text, type);
    }
}
