/*
 * Drives the free-resources, tag-picking, folder-detail and study-material screens under
 * Robolectric against the Backend rule, and checks both what each screen lists and what the
 * backend holds afterwards. Each test first seeds data through the backend's JSON calls. It then
 * opens a screen, or hosts StudyMaterialFragment in a bare BaseActivity, acts on its views, and
 * idles the main looper so that posted work runs. It reads state back through listed for list
 * screens and level for folder contents. JUnit builds a new instance for each test method, so each
 * test gets its own Backend rule.
 */
package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Free resources and study material (tags, folders, multilevel folders) run from their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialScreensTest {
    /**
     * Every helper and test sends its requests through this rule, so it is the only state the
     * tests share with the screens.
     */
    @Rule
    public final Backend store = new Backend();

    /**
     * Joins the list's adapter items in adapter order, each through StringBuilder.append(Object),
     * with a bare comma between them. An empty adapter gives "", and two tags give
     * "Maths,Physics". The assertions compare against these exact strings, so a space or a changed
     * toString on the items breaks them.
     */
    static String listed(Activity screen) {
        ListAdapter items = ((ListView) screen.findViewById(R.id.list_items)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.getCount(); i++) names.append(names.length() == 0 ? "" : ",").append(items.getItem(i));
        return names.toString();
    }

    /**
     * Reads the created record's id from the top-level "id" member of the reply. A reply without
     * that member makes get return null, and the chained getAsInt then throws.
     */
    private int post(String path, String body) throws Exception {
        return store.sendJson("POST", path, body).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * The body is built by concatenation without escaping, so a name containing a quote gives
     * malformed JSON. The id sits deeper here than in post, under data.tag.id.
     */
    private int addTag(String name) throws Exception {
        return store.sendJson("POST", "v2/tags", "{\"name\":\"" + name + "\"}").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("tag").get("id").getAsInt();
    }

    @Test
    public void freeResourcesListTheTagsAndTellAVideosStatus() throws Exception {
        addTag("Maths");
        addTag("Physics");
        FreeResourcesActivity screen = open(FreeResourcesActivity.class, new Intent(Backend.app(), FreeResourcesActivity.class));
        assertEquals("Maths,Physics", listed(screen));

        // Pressed before any key is typed, so the empty-field path runs first.
        click(screen, R.id.btn_check);
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.enter_youtube_key)));

        ((EditText) screen.findViewById(R.id.et_youtube_key)).setText("dQw4w9");
        click(screen, R.id.btn_check);
        assertEquals("Video can be added", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void newTagIsAddedAndGoesBackTicked() throws Exception {
        // The existing tag goes in through the "param_selectable_list" extra, so the screen opens
        // with one row and the new tag becomes the second.
        ArrayList<NameId> tags = new ArrayList<>();
        tags.add(new NameId("Maths", addTag("Maths")));
        SelectTagsActivity screen = open(SelectTagsActivity.class, new Intent(Backend.app(), SelectTagsActivity.class)
                .putParcelableArrayListExtra("param_selectable_list", tags));

        ((EditText) screen.findViewById(R.id.et_tag_name)).setText("Optics");
        // Adding writes the tag both to the list and to the backend. The backend list is read back
        // next, and the new tag is expected at index 1.
        click(screen, R.id.btn_add);
        assertEquals("Maths,Optics", listed(screen));
        JsonArray held = store.sendJson("GET", "v2/tags", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("Optics", held.get(1).getAsJsonObject().get("name").getAsString());

        // Done returns the whole list under "PARAM_ITEMS". The added tag must carry the id the
        // backend assigned and come back ticked.
        click(screen, R.id.btn_done);
        ArrayList<NameId> back = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("PARAM_ITEMS");
        assertEquals(2, back.size());
        assertEquals(held.get(1).getAsJsonObject().get("id").getAsInt(), (int) back.get(1).getId());
        assertTrue(back.get(1).isSelected());
    }

    /**
     * Returns the "data" object of a folder's contents, holding its "folders" and "attachments"
     * arrays. Id 0 is the root, the parent every folder made in these tests gets.
     */
    private JsonObject level(int folderId) throws Exception {
        return store.sendJson("GET", "v2/attachments/" + folderId, null).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void folderTakesALinkLosesItOnLongPressAndIsDeleted() throws Exception {
        // A folder at the root, so deleting it later leaves the root's folder list empty.
        int folder = post("v2/folders/0", "{\"name\":\"Notes\",\"parentFolderId\":0}");
        FolderDetailActivity screen = open(FolderDetailActivity.class, new Intent(Backend.app(), FolderDetailActivity.class)
                .putExtra("PARAM_FOLDER_ID", folder).putExtra("PARAM_FOLDER_NAME", "Notes"));

        ((EditText) screen.findViewById(R.id.et_name)).setText("Syllabus");
        ((EditText) screen.findViewById(R.id.et_url)).setText("https://example.org/syllabus.pdf");
        click(screen, R.id.btn_add);
        assertEquals("Syllabus", listed(screen));
        assertEquals("https://example.org/syllabus.pdf", level(folder).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString());

        ListView list = screen.findViewById(R.id.list_items);
        // The long-click listener is called directly with a null view at position 0. Idling
        // afterwards lets the removal reach both the list and the backend before the asserts.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", listed(screen));
        assertEquals(0, level(folder).getAsJsonArray("attachments").size());

        // Deleting the folder must both finish the screen and remove it from the root.
        click(screen, R.id.btn_delete);
        assertTrue(screen.isFinishing());
        assertEquals(0, level(0).getAsJsonArray("folders").size());
    }

    @Test
    public void studyMaterialOpensAFolderOneLevelDownAndBack() throws Exception {
        // Builds Chapter 1 at the root, holding one subfolder and one attachment. The root
        // therefore shows one row, and one level down shows two.
        int chapter = post("v2/folders/0", "{\"name\":\"Chapter 1\",\"parentFolderId\":0}");
        post("v2/folders/0", "{\"name\":\"Exercises\",\"parentFolderId\":" + chapter + "}");
        store.send("POST", "v2/attachments", "{\"folderId\":" + chapter + ",\"attachments\":[{\"fileName\":\"Summary.pdf\",\"url\":\"https://example.org/s.pdf\"}]}");
        // A plain BaseActivity only hosts the fragment, which is added into android.R.id.content.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StudyMaterialFragment page = StudyMaterialFragment.newInstance(0, 0, null, 0, "Study material");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = page.requireView().findViewById(R.id.rv_study_material);
        assertEquals(1, items.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView creates no children, and
        // getChildAt(0) would return null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, items.getAdapter().getItemCount());
        // A fresh layout binds the rows of the level just opened before its text is searched.
        items.layout(0, 0, 1000, 2000);
        assertTrue(shows(items, "Exercises"));
        // goBack must report that it handled the step and restore the single root row.
        assertTrue(page.goBack());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, items.getAdapter().getItemCount());
    }

    @Test
    public void tutorRenamesAndDeletesAFileAndDeletesAFolder() throws Exception {
        store.dm.setUserType(app.util.AppHelper.UserRole.TUTOR.getValue());
        post("v2/folders/0", "{\"name\":\"Old notes\",\"parentFolderId\":0}");
        store.send("POST", "v2/attachments", "{\"folderId\":0,\"attachments\":[{\"fileName\":\"Summary.pdf\",\"url\":\"https://example.org/s.pdf\"}]}");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StudyMaterialFragment page = StudyMaterialFragment.newInstance(0, 0, null, 0, "Study material");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = page.requireView().findViewById(R.id.rv_study_material);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);

        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_options).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The menu item with id 101 brings up the dialog handled next, whose first text field
        // takes the new file name.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(101));
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText name = firstEditText(rename.getWindow().getDecorView());
        name.setText("Chapter summary.pdf");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename must reach the backend, not just the row.
        assertEquals("Chapter summary.pdf", level(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileName").getAsString());

        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_options).performClick();
        menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // option_1 on the file row removes the attachment from the root.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.option_1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, level(0).getAsJsonArray("attachments").size());

        // After the removal the rows are laid out again, so position 0 has a current holder.
        items.layout(0, 0, 1000, 2000);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_options).performClick();
        menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // option_2 on the folder row asks for confirmation. Only the positive button deletes it,
        // after which the backend and the adapter are both empty.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.option_2));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, level(0).getAsJsonArray("folders").size());
        assertEquals(0, items.getAdapter().getItemCount());
    }

    /**
     * Depth-first, in child order, returning the first EditText found, or the view itself if it is
     * one. Returns null when the tree holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void save(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity form) {
        ((androidx.appcompat.widget.Toolbar) form.findViewById(co.april2019.raksha.R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        idle();
    }

    @Test
    public void tutorAddsAFolderAndRenamesIt() throws Exception {
        store.signedIn("9000000041", "Ravi Kumar");
        store.dm.setUserType(app.util.AppHelper.UserRole.TUTOR.getValue());
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StudyMaterialFragment page = StudyMaterialFragment.newInstance(0, 0, null, 0, "Study material");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();

        click(page.requireView().findViewById(R.id.btn_add_folder));
        // Robolectric only records the started activity, so the test opens the form itself from
        // the captured intent.
        Intent add = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(2, add.getIntExtra("PARAM_TYPE", -1));
        co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity form = open(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity.class, new Intent(add));
        save(form);
        assertEquals(form.getString(R.string.enter_valid_name), snackbar(form));
        assertEquals(0, level(0).getAsJsonArray("folders").size());
        type(form, R.id.et_folder_name, "Chapter 2");
        save(form);
        assertEquals("Chapter 2", level(0).getAsJsonArray("folders").get(0).getAsJsonObject().get("name").getAsString());
        // Hands the form's result back to the host as if the form had returned, which makes the
        // page reload its list.
        shadowOf(host).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();
        RecyclerView items = laidOut(page.requireView(), R.id.rv_study_material);
        assertTrue(shows(items, "Chapter 2"));
        assertTrue(shows(items, form.getString(R.string.by_person, "Ravi Kumar")));

        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_options).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.option_1));
        // option_1 on a folder row opens the same form for editing, prefilled with the current
        // name.
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        form = open(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity.class, new Intent(edit));
        assertEquals("Chapter 2", ((EditText) form.findViewById(R.id.et_folder_name)).getText().toString());
        type(form, R.id.et_folder_name, "Chapter two");
        save(form);
        shadowOf(host).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();

        assertEquals("Chapter two", level(0).getAsJsonArray("folders").get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(shows(laidOut(page.requireView(), R.id.rv_study_material), "Chapter two"));
    }
}
