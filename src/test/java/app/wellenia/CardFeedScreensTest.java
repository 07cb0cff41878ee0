/*
 * Builds home card feeds in the backend's graph store and checks how WelleNiaFragment shows them
 * and what each card's action does. A feed is stored under "{ home }" and lists cards by type name
 * and query, and each card's data is stored under its own query. openFeed and openFeedWithout
 * write that graph, host the fragment in a bare BaseActivity through host, and lay the list out
 * with laidOutFeed. Tests then look up holders by adapter position, search them with shows or
 * shown, and read started intents or saved backend data. host also records its controller in the
 * static hosting field, which the rotation test recreates.
 */
package app.wellenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import co.valmera.app.data.model.wellenia.Fixed.FixedModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The home card feed run from its fragment against the stand-in's card graph: each card type by its holder, a card's action. */
@RunWith(RobolectricTestRunner.class)
public class CardFeedScreensTest {
    /**
     * Holds the graph answers the fragment loads and the records its actions save.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Puts a tab's feed (one card a type, each with its own query holding its data) and opens the tab as the home screen does. */
    private RecyclerView openFeed(Map<String, String> cards) throws Exception {
        // A null name matches no query, so every card gets its data.
        return openFeedWithout(null, cards);
    }

    /** As openFeed, the server holding no data for the one query named. */
    private RecyclerView openFeedWithout(String unknownQuery, Map<String, String> cards) throws Exception {
        // Cards are added in map iteration order, which is why callers pass a LinkedHashMap and
        // tests index holders by insertion order. For {TEXT_LIST, STATS} the feed names queries "{
        // TEXT_LIST }" and "{ STATS }" with cache keys k0 and k1.
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<String, String> card : cards.entrySet()) {
            JsonObject c = new JsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("name", card.getKey());
            c.add("type", type);
            c.addProperty("query", "{ " + card.getKey() + " }");
            c.addProperty("cacheKey", "k" + i++);
            list.add(c);
            // The skipped card stays in the feed and keeps its position; only its data is left off
            // the server.
            if (!("{ " + card.getKey() + " }").equals(unknownQuery)) backend.putGraph("{ " + card.getKey() + " }", card.getValue());
        }
        JsonObject withAuth = new JsonObject();
        withAuth.add("cards", list);
        JsonObject feed = new JsonObject();
        feed.add("withAuth", withAuth);
        // 0 makes the cards load through their own queries, unlike the feed at 510, which carries
        // renderedData with 1.
        feed.addProperty("isFromRenderedData", 0);
        backend.putGraph("{ home }", feed.toString());

        // The feed query must match the key the graph was stored under at 315.
        WelleNiaFragment tab = WelleNiaFragment.Companion.newInstanceWithSearch("{ home }", null, 0, null, true, "SCREEN_HOME");
        host(tab);
        return laidOutFeed(tab);
    }

    /** The tab's card list, laid out tall enough to hold every card once what it loads has come in. */
    private static RecyclerView laidOutFeed(WelleNiaFragment tab) {
        RecyclerView feedList = tab.requireView().findViewById(R.id.recyclerView);
        // Each pass first idles so loaded data arrives, then lays out so newly added rows get
        // bound. Three passes cover the feed load followed by the card loads. The 200000 px height
        // lays out every card at once, since findViewHolderForAdapterPosition returns null for
        // rows not laid out.
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            feedList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
            feedList.layout(0, 0, 1080, 200000);
        }
        return feedList;
    }

    /** The activity the last host(tab) opened, for a test that recreates it. */
    private static org.robolectric.android.controller.ActivityController<BaseActivity> hosting;

    private static BaseActivity host(WelleNiaFragment tab) {
        hosting = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity host = hosting.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Returns false at any view that is not VISIBLE without searching its children, so hidden or
     * gone text never counts. TextViews match by substring.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A card's data: its title and heading; a web card's page. */
    private static String card(String type) {
        // Every card type gets the same data shape, built from its type name, so shown can tell
        // which card is bound where. A web card is checked through the page it loads.
        return "{\"title\":\"Card " + type + "\",\"heading\":\"Card " + type + "\",\"url\":\"https://cards.example/" + type + "\"}";
    }

    private static boolean shown(View card, String type) {
        View page = card.findViewById(R.id.webView);
        // Since && binds tighter than ||, the URL check applies only to a card that has a webView,
        // and a card without one must show its text.
        return shows(card, "Card " + type) || page != null && ("https://cards.example/" + type).equals(shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
    }

    @Test
    public void eachCardTypeOfTheFeedIsShownByItsHolder() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        for (AppHelper.HomeCardType type : AppHelper.HomeCardType.values()) {
            if (type != AppHelper.HomeCardType.NONE && type != AppHelper.HomeCardType.SAFETY_NET_CARD) cards.put(type.getType(), card(type.getType()));
        }
        RecyclerView feed = openFeed(cards);

        StringBuilder missing = new StringBuilder();
        int i = 0;
        for (String type : cards.keySet()) {
            // Position i lines up with the type because openFeed keeps map order.
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i++);
            if (holder == null || !shown(holder.itemView, type)) missing.append(type).append(holder == null ? "(no holder) " : "(" + holder.getClass().getSimpleName() + ") ");
        }
        assertEquals("", missing.toString());
    }

    @Test
    public void aCardsViewAllOpensWhatItNames() throws Exception {
        // A view-all link whose deeplink screen is SCREEN_REFER must start ReferEarnActivity.
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("TEXT_LIST", "{\"title\":\"Latest notes\",\"viewAll\":{\"text\":\"View all\",\"deeplink\":{\"screen\":\"SCREEN_REFER\"}}}");
        RecyclerView feed = openFeed(cards);

        View holder = feed.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(holder, "Latest notes"));
        holder.findViewById(R.id.viewAll).performClick();
        // The start is recorded on the application's shadow, not the host's, which is why
        // Backend.app() is used here.
        Intent opened = shadowOf(Backend.app()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.referearn.ReferEarnActivity", opened.getComponent().getClassName());
    }

    @Test
    public void aScheduleCardWithNoTabsShowsItsHeading() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        // An empty yourScheduleCards list must still leave the heading shown.
        cards.put("myschedule_card", "{\"heading\":\"Your schedule\",\"yourScheduleCards\":[]}");
        RecyclerView feed = openFeed(cards);

        assertTrue(shows(feed.findViewHolderForAdapterPosition(0).itemView, "Your schedule"));
    }

    @Test
    public void theTabsSearchOpensTheStoreListingOfItsCategory() throws Exception {
        // With category "7" and an empty feed, the search bar shows. Its overlay starts the course
        // listing with that category under PARAM_TAB_CATEGORY_ID.
        backend.putGraph("{ courses }", "{\"withAuth\":{\"cards\":[]}}");
        WelleNiaFragment tab = WelleNiaFragment.Companion.newInstanceWithSearch("{ courses }", null, 1, "7", true, "SCREEN_HOME");
        BaseActivity host = host(tab);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.searchView).getVisibility());

        tab.requireView().findViewById(R.id.searchOverlayButton).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity", opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("PARAM_TAB_CATEGORY_ID"));
    }

    @Test
    public void theSubscriptionFooterShowsAndItsRenewEmblemOpensWhatItNames() throws Exception {
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[]}}");
        // The footer is passed to the fragment as a FixedModel, not loaded from the graph. Its
        // emblem's SCREEN_RECHARGE deeplink must start SmsRechargeActivity.
        FixedModel footer = new Gson().fromJson("{\"heading\":\"Your plan ends in 3 days\",\"emblem\":{\"text\":\"Renew now\",\"deeplink\":{\"screen\":\"SCREEN_RECHARGE\"}}}", FixedModel.class);
        WelleNiaFragment tab = WelleNiaFragment.Companion.newInstanceWithSearch("{ home }", footer, 0, null, true, "SCREEN_HOME");
        BaseActivity host = host(tab);
        View shown = tab.requireView();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_footer).getVisibility());
        assertEquals("Your plan ends in 3 days", ((TextView) shown.findViewById(R.id.tv_heading_text)).getText().toString());

        shown.findViewById(R.id.tv_emblem).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity", opened.getComponent().getClassName());
    }

    @Test
    public void aSubCategoryPickedOnACategoriesCardIsSavedForTheUser() throws Exception {
        // The chip's deeplink carries the endpoint in paramOne and the body to save, as a JSON
        // string, in paramTwo. Tapping it must store that body, which a GET on the same endpoint
        // returns.
        JsonObject picked = JsonParser.parseString("{\"editScreenName\":\"Class 12\",\"subCategoryList\":[{\"id\":7,\"parentId\":2,\"name\":\"Physics\"}]}").getAsJsonObject();
        JsonObject link = new JsonObject();
        link.addProperty("screen", "SUB_CATEGORY");
        link.addProperty("paramOne", "v2/users/categories");
        link.addProperty("paramTwo", picked.toString());
        JsonObject chip = new JsonObject();
        chip.addProperty("text", "Class 12");
        chip.add("deeplink", link);
        JsonArray chips = new JsonArray();
        chips.add(chip);
        JsonObject data = new JsonObject();
        data.addProperty("title", "Your classes");
        data.add("cards", chips);
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("CAROUSEL_CATEGORIES_CARD", data.toString());
        RecyclerView feed = openFeed(cards);

        RecyclerView chipList = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        assertTrue(shows(chipList, "Class 12"));
        chipList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject saved = backend.sendJson("GET", "v2/users/categories", null).getAsJsonObject();
        assertEquals("Class 12", saved.get("editScreenName").getAsString());
        assertEquals(7, saved.getAsJsonArray("subCategoryList").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void anUpcomingLiveClassCardsButtonOpensTheClass() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        // The join button's text and deeplink come from liveClasses[0].liveCard.cta.
        cards.put("CAROUSEL_CARDS_WITH_TEXT_4", "{\"heading\":\"Live classes\",\"liveClasses\":[{\"title\":\"Algebra revision\","
                + "\"liveCard\":{\"cta\":{\"text\":\"Join now\",\"deeplink\":{\"screen\":\"SCREEN_REFER\"}}}}]}");
        RecyclerView feed = openFeed(cards);

        View card = feed.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(card, "Algebra revision"));
        View join = card.findViewById(R.id.tv_upcoming_go_live);
        assertEquals("Join now", ((TextView) join).getText().toString());
        join.performClick();
        Intent opened = shadowOf(Backend.app()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.referearn.ReferEarnActivity", opened.getComponent().getClassName());
    }

    @Test
    public void aStarRatingIsSubmittedThroughTheCardsLinkAndTheCardShowsItSubmitted() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("FEEDBACK_STAR", "{\"heading\":\"How was today's class?\",\"deeplink\":{\"screen\":\"SCREEN_REFER\"}}");
        RecyclerView feed = openFeed(cards);

        View card = feed.findViewHolderForAdapterPosition(0).itemView;
        ((android.widget.RatingBar) card.findViewById(R.id.ratingBar)).setRating(4f);
        shadowOf(Looper.getMainLooper()).idle();
        card = feed.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.tv_submit_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(Backend.app()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.referearn.ReferEarnActivity", opened.getComponent().getClassName());
        // Laid out again so the rebound card shows the submitted text before it is searched.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 200000);
        assertTrue(shows(feed.findViewHolderForAdapterPosition(0).itemView, Backend.app().getString(R.string.submitted)));
    }

    @Test
    public void aFeedDeliveredWithRenderedDataShowsItsCardsWithoutFetchingThem() throws Exception {
        JsonObject card = new JsonObject();
        JsonObject type = new JsonObject();
        type.addProperty("name", "STATS");
        card.add("type", type);
        card.addProperty("query", "{ not on the server }");
        card.addProperty("renderedData", "{\"title\":\"This week\"}");
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject withAuth = new JsonObject();
        withAuth.add("cards", list);
        JsonObject feed = new JsonObject();
        feed.add("withAuth", withAuth);
        feed.addProperty("isFromRenderedData", 1);
        backend.putGraph("{ home }", feed.toString());

        WelleNiaFragment tab = WelleNiaFragment.Companion.newInstanceWithSearch("{ home }", null, 0, null, true, "SCREEN_HOME");
        host(tab);
        RecyclerView shown = tab.requireView().findViewById(R.id.recyclerView);
        // Two passes of layout then idle, 4000 px tall, are enough for this single card.
        for (int pass = 0; pass < 2; pass++) {
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1080, 4000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(shown.findViewHolderForAdapterPosition(0).itemView, "This week"));
    }

    @Test
    public void aCardTheServerDoesNotKnowIsLeftOutWhileTheOthersShow() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("TEXT_LIST", "{\"title\":\"Latest notes\"}");
        cards.put("STATS", "{\"title\":\"This week\"}");
        RecyclerView feed = openFeedWithout("{ STATS }", cards);

        assertTrue(shows(feed.findViewHolderForAdapterPosition(0).itemView, "Latest notes"));
        View unknown = feed.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(shows(unknown, "This week"));
        assertEquals(View.GONE, unknown.findViewById(R.id.content).getVisibility());
    }

    /** A feed of one categories card whose Change opens the picker of Physics and Chemistry. */
    private RecyclerView openCategoriesFeed() throws Exception {
        // Stores two categories under parent 2, Physics as 7 and Chemistry as 8, neither selected.
        // The card's Change deeplink, screen CATEGORY, points both params at that same endpoint.
        backend.send("PUT", "v2/users/categories", "{\"data\":{\"charLimit\":20,\"categoryList\":["
                + "{\"id\":7,\"parentId\":2,\"name\":\"Physics\",\"isSelected\":0},{\"id\":8,\"parentId\":2,\"name\":\"Chemistry\",\"isSelected\":0}]}}");
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("CAROUSEL_CATEGORIES_CARD", "{\"title\":\"Your subjects\",\"cta\":{\"text\":\"Change\",\"deeplink\":"
                + "{\"screen\":\"CATEGORY\",\"paramOne\":\"v2/users/categories\",\"paramTwo\":\"v2/users/categories\"}}}");
        return openFeed(cards);
    }

    /** The open picker, its list of categories laid out. */
    private static View categorySheet(WelleNiaFragment tab) {
        // The picker is a child fragment of the tab found by its tag. Its list is laid out so that
        // holders exist to click.
        View sheet = tab.getChildFragmentManager().findFragmentByTag("CategoriesBottomSheet").requireView();
        RecyclerView choices = sheet.findViewById(R.id.rv_categories);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2000);
        return sheet;
    }

    @Test
    public void aCategoriesCardsChangeOpensThePickerAndThePickedCategoryIsSaved() throws Exception {
        RecyclerView feed = openCategoriesFeed();

        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_emblem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is read back through the feed's activity, since openFeed does not return it.
        WelleNiaFragment tab = (WelleNiaFragment) ((androidx.fragment.app.FragmentActivity) feed.getContext()).getSupportFragmentManager().getFragments().get(0);
        View sheet = categorySheet(tab);
        RecyclerView choices = sheet.findViewById(R.id.rv_categories);
        assertTrue(shows(choices, "Chemistry"));
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject saved = backend.sendJson("GET", "v2/users/categories", null).getAsJsonObject();
        assertEquals(2, saved.get("categoryId").getAsInt());
        assertEquals(8, saved.getAsJsonArray("subCategoryList").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aRotationWithTheCategoriesPickerOpenKeepsTheFeedAndItsChangeButton() throws Exception {
        RecyclerView feed = openCategoriesFeed();
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_emblem).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Works only after host has run, since hosting is set there. recreate gives a new activity
        // whose fragment is fetched anew.
        BaseActivity rotated = hosting.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        WelleNiaFragment tab = (WelleNiaFragment) rotated.getSupportFragmentManager().getFragments().get(0);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("CategoriesBottomSheet"));
        RecyclerView again = laidOutFeed(tab);
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_emblem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = categorySheet(tab);
        RecyclerView choices = sheet.findViewById(R.id.rv_categories);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, backend.sendJson("GET", "v2/users/categories", null).getAsJsonObject().getAsJsonArray("subCategoryList").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** Pulls the feed down as a user does (the swipe layout's refresh listener) and lays out what comes back. */
    private static void pullDown(RecyclerView feed) throws Exception {
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, because setRefreshing does not notify it. If the library renames that field,
        // getDeclaredField throws.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = feed.getRootView().findViewById(R.id.swipe_refresh_layout);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Same idle-then-layout passes as laidOutFeed, at 4000 px height.
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 4000);
        }
    }

    @Test
    public void pullingTheFeedDownReloadsItWithWhatTheServerNowHolds() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("TEXT_LIST", "{\"title\":\"Latest notes\"}");
        RecyclerView feed = openFeed(cards);
        // The data is replaced after the first load, so only a reload can show the new title.
        backend.putGraph("{ TEXT_LIST }", "{\"title\":\"Notes for the test\"}");

        pullDown(feed);

        assertTrue(shows(feed.findViewHolderForAdapterPosition(0).itemView, "Notes for the test"));
    }

    @Test
    public void anActionCarouselReloadedWithoutItsBackgroundImageNoLongerShowsIt() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        // With imageUrl present the background image shows. After a reload whose data drops it,
        // the image must be GONE rather than keep the old picture.
        cards.put("ACTION_CAROUSEL", "{\"title\":\"Quick actions\",\"imageUrl\":\"https://cards.example/actions.png\"}");
        RecyclerView feed = openFeed(cards);
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bgimage).getVisibility());
        backend.putGraph("{ ACTION_CAROUSEL }", "{\"title\":\"Quick actions\"}");

        pullDown(feed);

        View card = feed.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(card, "Quick actions"));
        assertEquals(View.GONE, card.findViewById(R.id.bgimage).getVisibility());
    }

    @Test
    public void anAttestationCardIsLeftOutOfTheFeedAndTheDevicesCheckIsReportedToTheServer() throws Exception {
        Map<String, String> cards = new LinkedHashMap<>();
        cards.put("SAFETY_ATTESTATION", "{\"apiKey\":\"key-1\",\"nonce\":\"nonce-1\",\"isPlayIntegrityOn\":1,\"projectId\":\"42\"}");
        cards.put("TEXT_LIST", "{\"title\":\"Latest notes\"}");
        RecyclerView feed = openFeed(cards);

        assertEquals(1, feed.getAdapter().getItemCount());
        assertTrue(shows(feed.findViewHolderForAdapterPosition(0).itemView, "Latest notes"));
        // The report may arrive after the feed is laid out, so the test waits until the backend
        // holds at least one before reading it.
        testsupport.Screens.waitFor(() -> backend.sendJson("GET", "v3/verifyDevice", null).getAsJsonArray().size() > 0);
        JsonObject report = backend.sendJson("GET", "v3/verifyDevice", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(AppHelper.PlayServicesError.PLAY_SERVICES_MISSING.getValue(), report.getAsJsonObject("error").get("code").getAsInt());
    }
}
