/*
 * Subclasses inherit the data manager, the scheduler provider and two helpers: one seeds a batch
 * by code and name, the other looks up a batch id by code, and both block on the call's first
 * emission.
 */
package co.valmera.app.batches;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Trampoline;

/** Backend started, the app's data manager pointed at it, a tutor logged in; presenters run on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class BatchTestBase {
    /**
     * Declared as a JUnit rule so that it wraps each test method of every subclass.
     */
    @Rule
    public final Backend backend = new Backend();
    ApiDelegate dm;
    /**
     * Because presenters built with this provider run on the calling thread, tests can assert
     * straight after a presenter call without any waiting.
     */
    final SchedulerProvider now = Trampoline.SCHEDULERS;

    @Before
    public void startBackend() throws Exception {
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        // Every test starts as a tutor; a subclass can change the role afterwards, as the guest
        // test in the list tests does.
        dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Returns a new container on each call, so presenters built in the same test do not share
     * subscriptions.
     */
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
        // blockingFirst holds the test until the create call emits, so the batch is already on the
        // backend before any presenter reads it.
        dm.createBatch(dm.getAuthToken(), body, "").blockingFirst();
    }

    int batchId(String code) {
        // Reads the numeric id from the batch's overview by its code, again blocking until the
        // first emission arrives.
        return dm.getBatchOverview(dm.getAuthToken(), code).blockingFirst().getData().getBatchId();
    }
}
