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
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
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

    /** A tutor signed in from the launcher (the batches it creates are its own). */
    void signedInTutor(String mobile) throws Exception {
        signIn(backend, mobile, "Tutor " + mobile, AppHelper.UserRole.TUTOR.getValue());
    }

    /** A student who signed up (and in) by mobile and name: their id. */
    int signedInStudent(String mobile, String name) throws Exception {
        return signIn(backend, mobile, name, AppHelper.UserRole.STUDENT.getValue());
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
