/*
 * Checks that the folder view model resends a folder call after the session refresh when the
 * backend first answers that call as expired, keeping the content the call was built from. Each
 * test seeds the backend through its JSON helper and fills the view model through its setters. It
 * then starts the call, idles the main looper so the retry can finish, and lists the folders back
 * from the backend.
 */
package app.folder.tags;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.idle;

import androidx.lifecycle.ViewModelProvider;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The folder view model: a folder's edit that meets an expired session is sent again, as chosen, after the refresh. */
@RunWith(RobolectricTestRunner.class)
public class FolderViewModelTest {
    /**
     * JUnit makes a new test instance, and so a new Backend, for each test.
     */
    @Rule
    public final Backend backend = new Backend();
    private FolderViewModel vm;

    @Before
    public void setUp() throws Exception {
        // The view model comes from the app's own view-model factory, as the screens get it.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The factory read on the next line is the host's injected field, so injection must come
        // first.
        host.getActivityComponent().injectBaseActivity(host);
        vm = new ViewModelProvider(host, host.viewModelFactory).get(FolderViewModel.class);
    }

    /**
     * Creates a tag on the backend and returns it as a NameId under the id the backend gave, read
     * from data.tag.id of the reply, with its selected flag set as asked.
     */
    private NameId tag(String name, boolean selected) throws Exception {
        int id = backend.sendJson("POST", "v2/tags", "{\"name\":\"" + name + "\"}").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("tag").get("id").getAsInt();
        NameId tag = new NameId(name, id);
        tag.setIsSelected(selected);
        return tag;
    }

    @Test
    public void aFoldersEditWithAllTagsIsReplayedWithAllTagsAfterTheSessionIsRefreshed() throws Exception {
        backend.signedInAndExpiringOnce("PATCH /v2/folders/{folderId}");
        // The folder reply gives its id at the top level, not under data as the tag reply does.
        int folderId = backend.sendJson("POST", "v2/folders", "{\"name\":\"Maths\"}").getAsJsonObject().get("id").getAsInt();
        NameId algebra = tag("Algebra", true);
        NameId geometry = tag("Geometry", true);
        // In the all-tags list only Algebra is selected; Geometry is selected too but sits only in
        // the folder's own tags.
        vm.setAllTags(new ArrayList<>(Arrays.asList(algebra, tag("Optics", false))));
        vm.setFolderTags(new ArrayList<>(Arrays.asList(geometry)));
        vm.setEditFolderId(folderId);
        vm.setFolderName("Maths 2");

        vm.editFolder(false);
        // Idling lets the expired reply, the refresh and the resent PATCH all run before the
        // folders are read.
        idle();

        JsonArray folders = backend.sendJson("POST", "v2/folder/0", "{}").getAsJsonObject().getAsJsonObject("data").getAsJsonArray("folders");
        assertEquals("Maths 2", folders.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Algebra", folders.get(0).getAsJsonObject().getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString());
        // The folder ends with one tag, Algebra, the selected entry of the all-tags list;
        // unselected Optics and Geometry, held only in the folder's tags, are not among its tags.
        assertEquals(1, folders.get(0).getAsJsonObject().getAsJsonArray("tags").size());
    }

    @Test
    public void aFreeVideosFolderAddReplayedAfterTheSessionIsRefreshedKeepsNoBatch() throws Exception {
        backend.signedInAndExpiringOnce("POST /v2/videos/folders");
        vm.setFolderName("Revision");

        vm.addFreeVideosFolder();
        idle();

        JsonArray folders = backend.sendJson("POST", "v2/folder/0", "{}").getAsJsonObject().getAsJsonObject("data").getAsJsonArray("folders");
        assertEquals(1, folders.size());
        assertEquals("Revision", folders.get(0).getAsJsonObject().get("name").getAsString());
        // The batch id is still -1 after the add and its replay.
        assertEquals(-1, vm.getBatchId());
    }
}
