/*
 * Runs the tutor's growth screens against the Backend rule. It seeds posters, categories and
 * videos through PUT calls, then opens screens either through DeeplinkRouter from a plain activity
 * or directly by intent. It clicks through lists and bottom sheets, then checks both the views and
 * what the backend holds afterwards. Lists are laid out by hand before rows are fetched by
 * position, and the main looper is idled after clicks that open sheets or reload data. Several
 * tests recreate an activity to check which edits survive and that open sheets are not brought
 * back.
 */
package app.grow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.grow.videos.adapters.VariableInputAdapter;
import app.grow.videotemplates.CreateVideoTemplateViewModel;
import app.grow.videotemplates.VideoTemplateViewModel;
import app.ui.base.ResourceStatus;
import app.util.DeeplinkRouter;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.grow.videos.TemplateForm;
import co.valmera.app.data.model.grow.videos.Variable;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity;
import co.valmera.app.ui.tutor.grow.posters.EditPosterActivity;
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The tutor's growth material run from its screens against the stand-in: posters by category, editing one, my videos, playing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class GrowScreensTest {
    /**
     * JUnit builds this rule anew for each test instance.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Opens what a deeplink names from a screen, as a home card does; returns the started screen's intent. */
    private static Intent follow(DeeplinkModel deeplink) {
        // A freshly set-up BaseActivity is the screen the router starts from, so the started
        // intent is read from that activity's shadow.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DeeplinkRouter.INSTANCE.handleDeeplink(from, deeplink, null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Measures and lays out the list at an exact 1080 by 4000 pixels so its rows are bound now and
     * findViewHolderForAdapterPosition can return them; the height is ample for the few rows these
     * tests add.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Opens the tutor's videos with their list laid out. */
    private static MyVideosActivity openMyVideos() {
        // Lays out the list straight after opening so callers can fetch rows by position at once.
        MyVideosActivity videos = open(MyVideosActivity.class, new Intent(Backend.app(), MyVideosActivity.class));
        layout(videos.findViewById(R.id.recyclerViewMyVideos));
        return videos;
    }

    private void putVideo(int id, String title) throws Exception {
        backend.send("PUT", "v3/marketingVideoCollateral/video/list", "{\"videoId\":" + id + ",\"status\":1,\"videoTitle\":\"" + title
                + "\",\"videoUrl\":\"https://videos.example/" + id + ".mp4\",\"thumbnailUrl\":\"https://videos.example/" + id + ".jpg\",\"shareText\":\"Join us\"}");
    }

    /**
     * Reads back what the backend holds now, from data.myVideosList of the list route's GET reply.
     */
    private JsonArray videosHeld() throws Exception {
        return backend.sendJson("GET", "v3/marketingVideoCollateral/video/list", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("myVideosList");
    }

    @Test
    public void postersAreBrowsedByCategoryAndOneOpensForEditing() throws Exception {
        // Two categories and three posters: category 1 holds posters 11 and 12, category 2 only
        // poster 21.
        backend.send("PUT", "v3/posterTemplateCategories", "{\"id\":1,\"name\":\"festivals\",\"displayName\":\"Festivals\"}");
        backend.send("PUT", "v3/posterTemplateCategories", "{\"id\":2,\"name\":\"results\",\"displayName\":\"Results\"}");
        backend.send("PUT", "v3/marketingCollateral", "{\"id\":11,\"categoryId\":1,\"heading\":\"Festive batch\"}");
        backend.send("PUT", "v3/marketingCollateral", "{\"id\":12,\"categoryId\":1,\"heading\":\"Holiday classes\"}");
        backend.send("PUT", "v3/marketingCollateral", "{\"id\":21,\"categoryId\":2,\"heading\":\"Our toppers\"}");
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("SCREEN_MARKETING_COLLATERAL");
        // With paramTwo set to 2 the screen opens on one poster, matching category 2's single
        // poster.
        link.setParamTwo("2");

        MarketingCollateralActivity screen = open(MarketingCollateralActivity.class, follow(link));
        RecyclerView tags = screen.findViewById(R.id.rvFilters);
        RecyclerView posters = screen.findViewById(R.id.postersRecyclerView);
        // One filter per seeded category.
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals(1, posters.getAdapter().getItemCount());

        // Scrolling to the start and laying the filter list out binds the first filter's row
        // before it is clicked.
        tags.scrollToPosition(0);
        layout(tags);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two posters now show, the count of category 1, once the looper has run the reload.
        assertEquals(2, posters.getAdapter().getItemCount());

        layout(posters);
        // Row 1 of category 1 is Holiday classes, the heading the edit screen then shows; the tap
        // goes to the poster image inside the row.
        posters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_poster).performClick();
        Intent edit = shadowOf(Backend.app()).getNextStartedActivity();
        assertEquals(EditPosterActivity.class.getName(), edit.getComponent().getClassName());
        EditPosterActivity poster = open(EditPosterActivity.class, edit);
        assertEquals("Holiday classes", ((TextView) poster.findViewById(R.id.tv_heading)).getText().toString());
    }

    @Test
    public void aPostersTextsAreEditedAndShown() {
        // Only heading, title1 and tip_1 are set; every other field keeps Gson's default.
        co.valmera.app.data.model.grow.posters.PosterItemModel item = new com.google.gson.Gson().fromJson(
                "{\"id\":11,\"heading\":\"Festive batch\",\"title1\":\"Maths\",\"tip_1\":\"Small groups\"}",
                co.valmera.app.data.model.grow.posters.PosterItemModel.class);
        EditPosterActivity poster = open(EditPosterActivity.class, EditPosterActivity.createIntent(Backend.app(), item));
        // Each tip is shown after a bullet and a space, so Small groups reads • Small groups.
        assertEquals("• Small groups", ((TextView) poster.findViewById(R.id.tv_tips)).getText().toString());

        poster.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit sheet is found by the EDIT_POSTER tag it is shown under, after the idle lets it
        // attach.
        DialogFragment sheet = (DialogFragment) poster.getSupportFragmentManager().findFragmentByTag("EDIT_POSTER");
        View form = sheet.requireView();
        ((EditText) form.findViewById(R.id.enter_heading)).setText("New year batch");
        ((EditText) form.findViewById(R.id.enter_org)).setText("Bright Tutorials");
        form.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("New year batch", ((TextView) poster.findViewById(R.id.tv_heading)).getText().toString());
        // title1 was not touched in the sheet, so it keeps Maths while the heading and
        // organisation take the typed values.
        assertEquals("Maths", ((TextView) poster.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("Bright Tutorials", ((TextView) poster.findViewById(R.id.tv_org_name)).getText().toString());
    }

    @Test
    public void fieldsTheEditSheetDoesNotOfferKeepTheirTexts() {
        co.valmera.app.data.model.grow.posters.PosterItemModel item = new Gson().fromJson(
                "{\"id\":11,\"heading\":\"Festive batch\",\"title1\":\"Maths\"}", co.valmera.app.data.model.grow.posters.PosterItemModel.class);
        EditPosterActivity poster = open(EditPosterActivity.class, EditPosterActivity.createIntent(Backend.app(), item));
        // Builds the sheet directly with an organisation name, a second string and an
        // EditableFields whose first and last flags are true and the rest false, then shows it
        // under the tag the screen uses.
        app.grow.posters.adapter.EditPosterBottomSheet sheet = app.grow.posters.adapter.EditPosterBottomSheet.Factory.newInstance(item, "Sunrise Classes", "9000000077",
                new EditPosterActivity.EditableFields(true, false, false, false, false, false, false, false, false, true));
        // The poster activity is the sheet's listener, so saving the sheet updates that screen's
        // views.
        sheet.setListener(poster);
        sheet.show(poster.getSupportFragmentManager(), "EDIT_POSTER");
        idle();
        ((EditText) sheet.requireView().findViewById(R.id.enter_heading)).setText("New year batch");
        click(sheet.requireView().findViewById(R.id.btn_save));

        // Only the heading was typed; title1 keeps Maths, and the organisation line shows Sunrise
        // Classes, the name the sheet was built with, though no field for it was filled in.
        assertEquals("New year batch", ((TextView) poster.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals("Maths", ((TextView) poster.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("Sunrise Classes", ((TextView) poster.findViewById(R.id.tv_org_name)).getText().toString());
    }

    /** The poster screen of a "Festive batch" poster, kept as a controller so a test can rotate it. */
    private static org.robolectric.android.controller.ActivityController<EditPosterActivity> festivePosterScreen() {
        co.valmera.app.data.model.grow.posters.PosterItemModel item = new Gson().fromJson(
                "{\"id\":11,\"heading\":\"Festive batch\"}", co.valmera.app.data.model.grow.posters.PosterItemModel.class);
        return Robolectric.buildActivity(EditPosterActivity.class, EditPosterActivity.createIntent(Backend.app(), item)).setup();
    }

    @Test
    public void aPostersEditsOutliveARotation() {
        org.robolectric.android.controller.ActivityController<EditPosterActivity> screen = festivePosterScreen();
        click(screen.get(), R.id.btn_edit);
        View form = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("EDIT_POSTER")).requireView();
        ((EditText) form.findViewById(R.id.enter_heading)).setText("New year batch");
        ((EditText) form.findViewById(R.id.enter_org)).setText("Bright Tutorials");
        click(form.findViewById(R.id.btn_save));

        // recreate tears the activity down and builds a new one, as a rotation does; both saved
        // edits must come back on the new instance.
        screen.recreate();
        assertEquals("New year batch", ((TextView) screen.get().findViewById(R.id.tv_heading)).getText().toString());
        assertEquals("Bright Tutorials", ((TextView) screen.get().findViewById(R.id.tv_org_name)).getText().toString());
    }

    @Test
    public void aRotationWithTheEditSheetOpenKeepsThePosterAndItsEditButton() {
        org.robolectric.android.controller.ActivityController<EditPosterActivity> screen = festivePosterScreen();
        click(screen.get(), R.id.btn_edit);

        // The screen is recreated while the edit sheet is still open, without saving.
        EditPosterActivity rotated = screen.recreate().get();
        idle();
        // The sheet is not restored after recreation, yet the edit button on the new screen opens
        // a working one.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("EDIT_POSTER"));
        click(rotated, R.id.btn_edit);
        View form = ((DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("EDIT_POSTER")).requireView();
        ((EditText) form.findViewById(R.id.enter_heading)).setText("New year batch");
        click(form.findViewById(R.id.btn_save));
        assertEquals("New year batch", ((TextView) rotated.findViewById(R.id.tv_heading)).getText().toString());
    }

    @Test
    public void aPosterSharedToFacebookWithoutTheAppInstalledOrALinkOpensNothing() {
        co.valmera.app.data.model.grow.posters.PosterItemModel item = new com.google.gson.Gson().fromJson(
                "{\"id\":11,\"heading\":\"Festive batch\"}", co.valmera.app.data.model.grow.posters.PosterItemModel.class);
        EditPosterActivity poster = open(EditPosterActivity.class, EditPosterActivity.createIntent(Backend.app(), item));

        // Share opens a sheet under the SHARE_POSTER tag once the looper runs.
        poster.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) poster.getSupportFragmentManager().findFragmentByTag("SHARE_POSTER");
        sheet.requireView().findViewById(R.id.facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(poster).getNextStartedActivity()); // no app handles a view without a link
        // The Facebook tap also dismisses the sheet.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void myVideosAreListedAndOneIsPlayedThenDeleted() throws Exception {
        putVideo(5, "Admissions_open");
        putVideo(6, "Results_2026");
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("SCREEN_MY_VIDEOS_COLLATERAL");

        MyVideosActivity videos = open(MyVideosActivity.class, follow(link));
        RecyclerView list = videos.findViewById(R.id.recyclerViewMyVideos);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the title cut at its underscore, so Admissions_open is listed as
        // Admissions; the player below keeps the whole title.
        assertEquals("Admissions", ((TextView) first.findViewById(R.id.tv_video_desc)).getText().toString());

        first.performClick();
        // A row tap starts the player; its intent is read from the application's shadow and opened
        // as a screen.
        Intent play = shadowOf(Backend.app()).getNextStartedActivity();
        GrowVideoPlayActivity player = open(GrowVideoPlayActivity.class, play);
        assertEquals("Admissions_open", player.getSupportActionBar().getTitle().toString());

        // Deleting from the player finishes it and removes video 5 from the backend, leaving only
        // video 6.
        player.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        assertEquals(1, videosHeld().size());
        assertEquals(6, videosHeld().get(0).getAsJsonObject().get("videoId").getAsInt());
    }

    @Test
    public void aVideoTitledWithoutAnUnderscoreIsListedWithItsWholeTitle() throws Exception {
        // Without an underscore nothing is cut, so Openday is listed whole.
        putVideo(7, "Openday");
        MyVideosActivity videos = openMyVideos();
        RecyclerView list = videos.findViewById(R.id.recyclerViewMyVideos);
        assertEquals("Openday", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_desc)).getText().toString());
    }

    @Test
    public void aVideoIsDeletedFromItsOptionsSheetAndTheListReloads() throws Exception {
        putVideo(5, "Admissions_open");
        putVideo(6, "Results_2026");
        MyVideosActivity videos = openMyVideos();
        RecyclerView list = videos.findViewById(R.id.recyclerViewMyVideos);

        // Row 1 is the second video; its options icon opens the sheet tagged
        // VIDEO_OPTIONS_BOTTOM_SHEET.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoOptionsImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) ((FragmentActivity) videos).getSupportFragmentManager().findFragmentByTag("VIDEO_OPTIONS_BOTTOM_SHEET");
        options.requireView().findViewById(R.id.delete_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, videosHeld().size());
        // The backend and the adapter both drop to one item, so the list is reloaded after the
        // delete rather than left stale.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRotationWithAVideosOptionsSheetOpenKeepsTheListAndItsOptions() throws Exception {
        putVideo(5, "Admissions_open");
        putVideo(6, "Results_2026");
        // A controller is built here instead of calling open, so the screen can be recreated
        // below.
        org.robolectric.android.controller.ActivityController<MyVideosActivity> screen =
                Robolectric.buildActivity(MyVideosActivity.class, new Intent(Backend.app(), MyVideosActivity.class)).setup();
        idle();
        RecyclerView list = screen.get().findViewById(R.id.recyclerViewMyVideos);
        layout(list);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoOptionsImg));

        // Recreated with the options sheet open: the sheet is gone, the list reloads both videos,
        // and the options of row 1 still delete from the backend.
        MyVideosActivity rotated = screen.recreate().get();
        idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("VIDEO_OPTIONS_BOTTOM_SHEET"));
        RecyclerView again = rotated.findViewById(R.id.recyclerViewMyVideos);
        layout(again);
        assertEquals(2, again.getAdapter().getItemCount());
        click(again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoOptionsImg));
        click(((DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("VIDEO_OPTIONS_BOTTOM_SHEET")).requireView().findViewById(R.id.delete_video));
        assertEquals(1, videosHeld().size());
    }

    @Test
    public void referAndEarnShowsTheOrganisationsOfferAndSharesItsText() {
        // The refer screen's title, description and share text come from the first entry of
        // appSharingDataList in this JSON string, saved with setAccessToken2.
        Backend.app().getDataManager().setAccessToken2("{\"orgName\":\"Bright Tutorials\",\"appSharingDataList\":[{\"title\":\"Invite a friend\","
                + "\"description\":\"Both of you get a free week\",\"shareText\":\"Join Bright Tutorials: https://bright.example/app\"}]}");
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("SCREEN_REFER");

        co.valmera.app.ui.tutor.referearn.ReferEarnActivity refer = open(co.valmera.app.ui.tutor.referearn.ReferEarnActivity.class, follow(link));
        assertEquals("Invite a friend", ((TextView) refer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Both of you get a free week", ((TextView) refer.findViewById(R.id.tv_description)).getText().toString());

        refer.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser; the send intent it wraps is under EXTRA_INTENT and carries the
        // share text unchanged.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join Bright Tutorials: https://bright.example/app", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVideosShareSendsItsTextAndLinkToWhatsAppAndTheSheetsDownloadQueuesIt() throws Exception {
        putVideo(5, "Admissions_open");
        MyVideosActivity videos = openMyVideos();
        RecyclerView list = videos.findViewById(R.id.recyclerViewMyVideos);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // The row's share goes straight to the com.whatsapp package, passing the message as a text
        // query parameter.
        row.findViewById(R.id.shareText).performClick();
        Intent whatsApp = shadowOf(videos).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Join us\nhttps://videos.example/5.mp4", whatsApp.getData().getQueryParameter("text"));

        row.findViewById(R.id.videoOptionsImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) videos.getSupportFragmentManager().findFragmentByTag("VIDEO_OPTIONS_BOTTOM_SHEET");
        // Download from the options sheet queues exactly one DownloadManager request for the
        // video's URL, checked through Robolectric's shadow.
        options.requireView().findViewById(R.id.download_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DownloadManager downloads = (android.app.DownloadManager) videos.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://videos.example/5.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void myVideosWithNoneMadeShowTheEmptyState() {
        // No video is put, so the list reply is empty.
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("SCREEN_MY_VIDEOS_COLLATERAL");
        MyVideosActivity videos = open(MyVideosActivity.class, follow(link));

        // An empty list hides the list view and shows the empty-state block with its header and
        // subheader text.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.grow_empty_state).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.recyclerViewMyVideos).getVisibility());
        assertEquals("No videos yet", ((TextView) videos.findViewById(R.id.header)).getText().toString());
        assertEquals("Videos you make from a template show here", ((TextView) videos.findViewById(R.id.subHeader)).getText().toString());
    }

    /**
     * No screen of the app hosts a video template (its form's view model, the variables' list and edit sheet, the create call):
     * hosted here as their code reads, the template's form loaded by id, a variable edited in its sheet, the video made.
     */
    @Test
    public void aVideoTemplatesFormIsFilledInAndTheVideoMadeFromItJoinsMyVideos() throws Exception {
        backend.send("PUT", "v3/marketingVideoCollateral/template/9", "{\"templateId\":9,\"themeId\":2,\"teamId\":1,"
                + "\"title\":\"Admissions_open\",\"thumbnailUrl\":\"https://videos.example/t9.jpg\"}");
        // The host is injected so both view models come from the app's own factory, scoped to this
        // one activity.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getActivityComponent().injectBaseActivity(host);
        VideoTemplateViewModel template = new ViewModelProvider(host, host.viewModelFactory).get(VideoTemplateViewModel.class);
        CreateVideoTemplateViewModel create = new ViewModelProvider(host, host.viewModelFactory).get(CreateVideoTemplateViewModel.class);
        // The form is read on the next line with no idle, so this relies on loadTemplateForm
        // setting its value before it returns.
        template.loadTemplateForm("9", null, null);
        TemplateForm form = template.getFormLiveData().getValue().getData().getVideoTemplateFormModel();
        assertEquals("Admissions_open", form.getTitle());

        // One editable variable, Institute, prefilled with Your institute, with minCharacters 3
        // and maxCharacters 30.
        ArrayList<Variable> variables = new Gson().fromJson("[{\"fieldTitle\":\"Institute\",\"preFilledText\":\"Your institute\","
                + "\"htmlStartTag\":\"<b>\",\"htmlEndTag\":\"</b>\",\"minCharacters\":3,\"maxCharacters\":30,\"editable\":true}]",
                new TypeToken<ArrayList<Variable>>() {}.getType());
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        // The adapter's callback stores each edited variable in the create view model's
        // templateVariables, keyed by field title with the prefilled text as value; that is how
        // Bright Tutorials reaches the backend below.
        rows.setAdapter(new VariableInputAdapter(v -> create.getTemplateVariables().put(v.getFieldTitle(), v.getPreFilledText()), variables));
        host.setContentView(rows);
        layout(rows);
        // Tapping the row opens the input sheet under the INPUT_SHEET tag.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        View sheet = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("INPUT_SHEET")).requireView();
        ((EditText) sheet.findViewById(R.id.et_input_data)).setText("Bright Tutorials");
        click(sheet.findViewById(R.id.btn_submit));
        // Laying out again rebinds the row so it shows the submitted text.
        layout(rows);
        assertTrue(shows(rows.findViewHolderForAdapterPosition(0).itemView, "Bright Tutorials"));

        // The request body is built from the loaded form, and the create result is again read
        // without an idle.
        create.createVideoTemplate(create.buildRequestBody(form));

        assertEquals(ResourceStatus.SUCCESS, create.getCreateResult().getValue().getStatus());
        JsonArray held = videosHeld();
        assertEquals(1, held.size());
        assertEquals("Admissions_open", held.get(0).getAsJsonObject().get("videoTitle").getAsString());
        // The made video keeps the template's title and the typed Institute value.
        assertEquals("Bright Tutorials", held.get(0).getAsJsonObject().getAsJsonObject("templateVariables").get("Institute").getAsString());
        // An empty Intent is enough to open the list, which now has the one made video.
        MyVideosActivity videos = open(MyVideosActivity.class, new Intent());
        assertEquals(1, videos.<RecyclerView>findViewById(R.id.recyclerViewMyVideos).getAdapter().getItemCount());
    }

    /** The variables' edit sheet, hosted as in the test above, open across a rotation of its host. */
    @Test
    public void aRotationWithAVariablesEditSheetOpenClosesTheSheet() {
        ArrayList<Variable> variables = new Gson().fromJson("[{\"fieldTitle\":\"Institute\",\"preFilledText\":\"Your institute\","
                + "\"minCharacters\":3,\"maxCharacters\":30,\"editable\":true}]", new TypeToken<ArrayList<Variable>>() {}.getType());
        org.robolectric.android.controller.ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        RecyclerView rows = new RecyclerView(screen.get());
        rows.setLayoutManager(new LinearLayoutManager(screen.get()));
        rows.setAdapter(new VariableInputAdapter(v -> { }, variables));
        screen.get().setContentView(rows);
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // The heading is the field title followed by the prefilled text's length over
        // maxCharacters: Your institute is 14 characters, so Institute(14/30).
        assertEquals("Institute(14/30)", ((TextView) ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("INPUT_SHEET"))
                .requireView().findViewById(R.id.tv_main_heading)).getText().toString());

        BaseActivity rotated = screen.recreate().get();
        idle();
        // The recreated host does not bring the input sheet back.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("INPUT_SHEET"));
    }
}
