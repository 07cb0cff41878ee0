package co.valmera.app.batches.screens;

import static testsupport.Screens.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** What the batch screen tests share: the stand-in with a tutor logged in, Rx on the calling thread, batches made through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class BatchScreens {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.dm.setRetryCount4(AppHelper.UserRole.TUTOR.getValue());
    }

    /** Adds a fragment to a plain screen, as its host would. */
    static <F extends Fragment> F host(F fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    /** The first text field under a view (a dialog's input). */
    static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** A user signed in at the stand-in by mobile and name (type 3 tutor, 1 student), kept by the app as its login keeps one (tokens, user id, role): the login's data. */
    JsonObject signedIn(String mobile, String name, int type) throws Exception {
        JsonObject login = backend.signedIn(mobile, name, type);
        backend.dm.setSelectedBatchId(login.getAsJsonObject("user").get("id").getAsInt());
        backend.dm.setRetryCount4(type);
        return login;
    }

    /** A tutor signed in (the batches it creates are its own). */
    void signedInTutor(String mobile) throws Exception {
        backend.dm.setPageSize(signedIn(mobile, "Tutor " + mobile, AppHelper.UserRole.TUTOR.getValue()).get("tutorId").getAsInt());
    }

    /** A student who signed up at the stand-in by mobile and name (the app holds their tokens until another signs in): their id. */
    int signedUp(String mobile, String name) throws Exception {
        return backend.signedIn(mobile, name, AppHelper.UserRole.STUDENT.getValue()).get("studentId").getAsInt();
    }

    /** A student signed in (their student id kept as the login keeps it): that id. */
    int signedInStudent(String mobile, String name) throws Exception {
        int id = signedIn(mobile, name, AppHelper.UserRole.STUDENT.getValue()).get("studentId").getAsInt();
        backend.dm.setSmsCount(id);
        return id;
    }

    /** Creates a batch through the app's own call (the signed-in tutor's, who owns it) with those students (ids). */
    void batch(String code, String name, int... studentIds) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("batchName", name);
        body.addProperty("batchCode", code);
        body.addProperty("batchStartDate", "2026-12-01");
        JsonArray ids = new JsonArray();
        for (int id : studentIds) ids.add(id);
        body.add("studentIds", ids);
        backend.dm.createBatch(backend.dm.getAuthToken(), body, "x").blockingFirst();
    }

    JsonObject overview(String code) throws Exception {
        return backend.sendJson("GET", "v2/batches/" + code + "/overview", null).getAsJsonObject().getAsJsonObject("data");
    }
}
