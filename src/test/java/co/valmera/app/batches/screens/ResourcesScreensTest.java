/*
 * Drives the batch resources fragment through the host interface below, against the backend that
 * each test seeds with a batch, videos and tags. Each test builds the fragment from the batch
 * overview and starts its first load. It then acts on the fragment's views and checks both the
 * rendered list and what the backend now stores. Screens the fragment starts are opened from the
 * captured intent. A `RESULT_OK` is fed back with `receiveResult`, and the tests expect the list
 * to show the change after that.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.batch.resources.BatchResourcesFragment;
import app.ui.dialog2.InputDialogFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A batch's videos (BatchResourcesFragment, which no screen in the code hosts) listed, searched, sorted, filtered by tag, added, renamed and deleted by the batch's owner; listed for a student, who plays one. */
public class ResourcesScreensTest extends BatchScreens {

    /** A screen holding the batch's resources, as its host would: the tutor may manage them. */
    public static class ResourcesScreen extends BaseActivity implements BatchResourcesFragment.ResourcesHost {
        /**
         * Filter state and load notices are ignored, and management permission is `true` for every
         * test. The student test still expects the header hidden, with only the stored user role
         * changed.
         */
        @Override public void setFilterActive(boolean active) { }
        @Override public boolean hasManagePermission() { return true; }
        @Override public void onResourcesLoaded() { }
    }

    /**
     * Reads the batch's top-level videos straight from the backend: the trailing 0 is the same
     * `parentFolderId` that the adds use. It fails if the response has no `data.videos`.
     */
    private JsonArray videos(String code) throws Exception {
        return backend.sendJson("POST", "v2/resourcesV2/" + code + "/0", "{}").getAsJsonObject().getAsJsonObject("data").getAsJsonArray("videos");
    }

    /** The owner's batch PHY1 with the video Optics, its resources open on a screen that hosts them. */
    private BatchResourcesFragment ownersResources() throws Exception {
        // Signing in first makes the batch and resource calls below run in this tutor's session.
        signedInTutor("9000000011");
        batchWithAVideo();
        return resources();
    }

    private void batchWithAVideo() throws Exception {
        batch("PHY1", "Physics", 7);
        // The video goes in at `parentFolderId` 0, so it is the first entry that `videos("PHY1")`
        // returns and the first row on the list.
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Optics\",\"url\":\"https://example.com/v/1\",\"parentFolderId\":0}");
    }

    /** PHY1's resources (the batch as its overview answers it) open on a screen that hosts them. */
    private BatchResourcesFragment resources() throws Exception {
        // The model is parsed from the overview, so the fragment holds the same `batchId` that the
        // student test later compares with the player's source id.
        BatchBaseModel model = new Gson().fromJson(overview("PHY1"), BatchBaseModel.class);
        ResourcesScreen screen = Robolectric.buildActivity(ResourcesScreen.class).setup().get();
        BatchResourcesFragment resources = BatchResourcesFragment.Companion.create(model, null, false, 0);
        // `commitNow` creates the fragment's view before `onRetry` asks it to load, so the load
        // has a view to fill.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, resources).commitNow();
        resources.onRetry(); // the host starts the load, as the batch screen does for its tabs
        // Lets the load's results reach the list before callers read it.
        idle();
        return resources;
    }

    @Test
    public void ownerSeesTheBatchsVideosAndAddsOne() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        Activity screen = resources.requireActivity();
        // The list is laid out first so its children exist; one row, the seeded video.
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Optics"));

        click(resources.getView().findViewById(R.id.button_add_resource));
        // Option 2 of the add dialog is the one that starts the add-resource screen, checked on
        // the captured intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddResourceActivity.class.getName(), next.getComponent().getClassName());
        // Primes the backend's answer for the link check. The new video's stored title, "Lenses",
        // comes from this snippet and not from anything typed.
        backend.send("PUT", "v2/youtubeCheck", "{\"id\":\"Ab3dE6gH9jK\",\"snippet\":{\"title\":\"Lenses\",\"liveBroadcastContent\":\"none\",\"thumbnails\":{\"medium\":{\"url\":\"https://img.example/l.jpg\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT4M13S\"}}");
        AddResourceActivity add = open(AddResourceActivity.class, new Intent(next));
        type(add, R.id.et_enter_link, "https://youtu.be/Ab3dE6gH9jK");
        // Idling lets the link check finish before Done is pressed.
        idle();
        click(add, R.id.b_done);
        assertTrue(add.isFinishing());
        // Index 1 because the seeded video stays at index 0.
        assertEquals("Lenses", videos("PHY1").get(1).getAsJsonObject().get("title").getAsString());

        // Returning `RESULT_OK` to the fragment's host makes it reload, so the count goes from 1
        // to 2.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        idle();
        list = laidOut(resources.getView(), R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Lenses"));
    }

    @Test
    public void ownerAddsAFolderToTheBatchsResourcesAndOpensIt() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        Activity screen = resources.requireActivity();
        click(resources.getView().findViewById(R.id.button_add_resource));
        // Option 1 starts the folder screen; its `PARAM_TYPE` extra must be 3.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("PARAM_TYPE", -1));
        NewFolderActivity add = open(NewFolderActivity.class, new Intent(next));
        type(add, R.id.et_folder_name, "Notes");
        ((Toolbar) add.findViewById(co.april2019.raksha.R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        idle();
        assertTrue(add.isFinishing());
        assertEquals("Notes", backend.sendJson("POST", "v2/resourcesV2/PHY1/0", "{}").getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("folders").get(0).getAsJsonObject().get("name").getAsString());

        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        idle();
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        // Two rows, the new folder and the video, with the folder at child 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list.getChildAt(0), "Notes"));
        // Tapping the folder row opens the multilevel folder screen instead of a player.
        click(list.getChildAt(0));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultilevelFolderDetailsActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void studentSeesTheBatchsVideosWithoutTheAddButtonAndPlaysOne() throws Exception {
        batchWithAVideo();
        // The role changes only after setup, so the batch and video were created as owner.
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        BatchResourcesFragment resources = resources();
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        assertTrue(shows(list, "Optics"));
        // The header holding the owner's controls is gone for a student.
        assertEquals(View.GONE, resources.getView().findViewById(R.id.layout_header).getVisibility());

        click(list.getChildAt(0).findViewById(R.id.card_view));
        Intent play = shadowOf(resources.requireActivity()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the resource's id and, as source id, the batch id from the overview.
        assertEquals(videos("PHY1").get(0).getAsJsonObject().get("id").getAsInt(), play.getIntExtra("PARAM_VIDEO_RESOURCE_ID", -1));
        assertEquals(overview("PHY1").get("batchId").getAsString(), play.getStringExtra("PARAM_SOURCE_ID"));
    }

    @Test
    public void ownerSearchesTheBatchsVideos() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        // This second video is added after the first load, so only a load caused by the query can
        // show it.
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Lenses\",\"url\":\"https://example.com/v/2\",\"parentFolderId\":0}");
        ((SearchView) resources.getView().findViewById(R.id.search_view)).setQuery("len", false);
        // The search result arrives later, so the list is polled until it shows the match.
        waitFor(() -> shows(laidOut(resources.getView(), R.id.recycler_view), "Lenses"));
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "Lenses"));
        // "len" matches only the second video, so the other one is filtered out: 1 row.
        assertEquals(1, laidOut(resources.getView(), R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void ownerSortsTheBatchsVideosByName() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Lenses\",\"url\":\"https://example.com/v/2\",\"parentFolderId\":0}");
        click(resources.getView().findViewById(R.id.ll_sort_type));
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the name option, as a tap would.
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(R.id.sort_option_name));
        idle();
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // By name, "Lenses" comes before "Optics", although "Optics" was added first.
        assertTrue(shows(list.getChildAt(0), "Lenses"));
        assertTrue(shows(list.getChildAt(1), "Optics"));
    }

    @Test
    public void ownerFiltersTheBatchsVideosByATag() throws Exception {
        // The tag is created before the fragment, and its id is read from `data.tag.id` to attach
        // to the next video.
        int lenses = backend.sendJson("POST", "v2/tags", "{\"name\":\"Lenses\"}").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("tag").get("id").getAsInt();
        BatchResourcesFragment resources = ownersResources();
        backend.send("POST", "batches/PHY1/resources", "{\"title\":\"Convex lens\",\"url\":\"https://example.com/v/2\",\"parentFolderId\":0,\"tags\":[{\"id\":" + lenses + ",\"name\":\"Lenses\"}]}");
        click(resources.getView().findViewById(R.id.ll_filter));
        Intent next = shadowOf(resources.requireActivity()).getNextStartedActivity();
        assertEquals(SelectTagsActivity.class.getName(), next.getComponent().getClassName());
        SelectTagsActivity pick = open(SelectTagsActivity.class, new Intent(next));
        ListView tags = pick.findViewById(R.id.list_items);
        // Picks row 0, the one tag that exists.
        tags.performItemClick(null, 0, 0);
        click(pick, R.id.btn_done);

        // The picker's own result intent is handed back, carrying the chosen tag.
        shadowOf(resources.requireActivity()).receiveResult(next, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        // Only the tagged video remains; the untagged one is filtered out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Convex lens"));
    }

    @Test
    public void theTagsRefusedForAnExpiredTokenAreLoadedAgainAndOffered() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        java.util.concurrent.atomic.AtomicBoolean expired = new java.util.concurrent.atomic.AtomicBoolean(true);
        // The route refuses the first tag request with 401 and lets later ones through;
        // `getAndSet` turns the flag off on that first call.
        backend.server.route("GET /v2/tags", (q, body) -> {
            if (expired.getAndSet(false)) throw new standin.BackendServer.Failure(401, "Access token expired");
            return null;
        });
        click(resources.getView().findViewById(R.id.ll_filter));
        // The picker starts only after the refused load has been made again, so this polls until
        // an activity is queued.
        waitFor(() -> { idle(); return shadowOf(resources.requireActivity()).peekNextStartedActivity() != null; });
        Intent next = shadowOf(resources.requireActivity()).getNextStartedActivity();
        assertEquals(SelectTagsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ownerRenamesThenDeletesAVideo() throws Exception {
        BatchResourcesFragment resources = ownersResources();
        RecyclerView list = laidOut(resources.getView(), R.id.recycler_view);
        click(list.getChildAt(0).findViewById(R.id.iv_video_options));
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        // Opens the rename action on the first row's options menu.
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(options.getMenu().findItem(152));
        idle();
        // The rename dialog is a child of the fragment, found by its tag.
        Fragment rename = resources.getChildFragmentManager().findFragmentByTag(InputDialogFragment.TAG);
        ((EditText) rename.getView().findViewById(R.id.et_input)).setText("Optics and lenses");
        click(rename.getView().findViewById(R.id.b_option_right));
        // The new title is stored by the backend and shown on the reloaded list.
        assertEquals("Optics and lenses", videos("PHY1").get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(shows(laidOut(resources.getView(), R.id.recycler_view), "Optics and lenses"));

        click(list.getChildAt(0).findViewById(R.id.iv_video_options));
        options = ShadowPopupMenu.getLatestPopupMenu();
        // `option_1` is delete; it asks for confirmation, given by `tv_done`.
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(options.getMenu().findItem(R.id.option_1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        assertEquals(0, videos("PHY1").size());
        // The backend and the list are both empty once the only video is deleted.
        assertEquals(0, laidOut(resources.getView(), R.id.recycler_view).getAdapter().getItemCount());
    }
}
