/*
 * Robolectric tests build a host activity, take the view model from its injected factory, and
 * answer both folder-delete routes with a success body. Each route handler records its route and
 * the folderIdColl it received, so a test can check which endpoint was called and with which ids.
 * The flag passed to deleteFolder picks the endpoint: true goes to the video route, false to the
 * plain folders route.
 */
package app.batch.resources;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.idle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ResourceStatus;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        backend.signedIn("9000000077", "Mr Rao");
        // The view model comes from the app's own view-model factory, as the screens get it.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getActivityComponent().injectBaseActivity(host);
        vm = new ViewModelProvider(host, host.viewModelFactory).get(ResourcesViewModel.class);
        // Both routes are registered for every test, so a call to the wrong one is recorded rather
        // than failing, and the assertion on the list shows which it was.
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
        // The list must hold exactly one entry: the route, followed by the id sent as a
        // one-element array.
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
