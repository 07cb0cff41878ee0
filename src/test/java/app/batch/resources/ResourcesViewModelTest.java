package app.batch.resources;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.idle;

import app.ui.base.ResourceStatus;
import app.ui.base.SessionViewModel;
import app.util.MessagingHelper;
import co.valmera.app.ValmeraApplication;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The resources view model: a folder deleted through the endpoint of its kind (video folders or study-material folders). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesViewModelTest {
    @Rule
    public final Backend backend = new Backend();
    private final List<String> deletes = new ArrayList<>();
    private ResourcesViewModel vm;

    @Before
    public void setUp() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        backend.signedIn("9000000077", "Mr Rao");
        // Push topics are not part of these jobs: the session gets an unconnected messaging client.
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        FirebaseMessaging messaging = (FirebaseMessaging) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FirebaseMessaging.class);
        SessionViewModel session = new SessionViewModel(app.getDataManager(), app.schedulerProvider, app, messaging, new CompositeDisposable(), MessagingHelper.getInstance());
        vm = new ResourcesViewModel(app.getDataManager(), new CompositeDisposable(), app.schedulerProvider, session, app);
        for (String route : new String[]{"DELETE /v2/videos/folders", "DELETE /v2/folders"}) {
            backend.server.route(route, (q, body) -> {
                deletes.add(route + " " + body.getAsJsonObject().get("folderIdColl"));
                JsonObject ok = new JsonObject();
                ok.addProperty("message", "Folders deleted");
                return ok;
            });
        }
    }

    @Test
    public void aVideoFolderIsDeletedWithTheVideoFoldersEndpoint() {
        vm.deleteFolder(7, true);
        idle();

        assertEquals(ResourceStatus.SUCCESS, vm.getFolderDeleteResponse().getValue().getStatus());
        assertEquals("[DELETE /v2/videos/folders [7]]", deletes.toString());
    }

    @Test
    public void aStudyMaterialFolderIsDeletedWithTheFoldersEndpoint() {
        vm.deleteFolder(8, false);
        idle();

        assertEquals(ResourceStatus.SUCCESS, vm.getFolderDeleteResponse().getValue().getStatus());
        assertEquals("[DELETE /v2/folders [8]]", deletes.toString());
    }
}
