/*
 * Opens the tutor, student and parent home activities under Robolectric against the Backend rule's
 * server, then checks views, started intents, dialogs and the records the server holds. Each test
 * first seeds the user details and organisation (signIn, putOrganisation or Screens.registered),
 * then the tab list (putTabs), then any feeds or routes it needs, and only then opens an activity,
 * because the activity reads this data as it starts. Helpers such as firstFeed, screen and
 * children return views after the main looper has run. Link tests pass a DeeplinkModel to
 * DeeplinkRouter and follow the intents Robolectric records as started.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.batches.ui.StudentBatchesFragment;
import app.content.dao.ContentItem;
import app.presenter.injection.StoreFragment;
import app.util.AppHelper;
import app.ui.list.StudentListDialog;
import app.util.DeeplinkRouter;
import app.wellenia.WelleNiaFragment;
import app.welronix.dialog.AppSharingBottomSheet;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chatV2.options.CategoryActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.notifications.landing.LandingActivity;
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

import static testsupport.Screens.click;
import static testsupport.Screens.idle;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.snackbar;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

/** The home screen run against the stand-in: the signed-in tutor's session, the organisation's bottom tabs, each with its card feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets a fresh Backend with its
     * own dm and server.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The signed-in tutor Meera and her organisation as the server sends it (its name, every numeric setting off, plus extra). */
    private void signIn(String extra) throws Exception {
        // The default user is a tutor with id 7, user type 3 and premium status and expiry 0.
        // extra goes only to the organisation, never to these details.
        signIn("{\"tutorId\":7,\"premiumStatus\":0,\"premiumExpiry\":0,\"user\":{\"id\":7,\"type\":3,\"name\":\"Meera\",\"mobile\":\"919876543210\",\"isRenewalPending\":0}}", extra);
    }

    /** The user's details (in the server's data) and the organisation with extra. */
    private void signIn(String details, String extra) throws Exception {
        backend.send("PUT", "v2/users/details", "{\"data\":" + details + "}");
        putOrganisation(extra);
    }

    /** The organisation as the server sends it: its name, every numeric setting off, plus extra. */
    private void putOrganisation(String extra) throws Exception {
        // extra must be a JSON object; any other JSON makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject org = JsonParser.parseString(extra).getAsJsonObject();
        // addProperty replaces an existing key, so an orgName inside extra is overwritten.
        org.addProperty("orgName", "Bright Tutorials");
        // Sets 0 on every boxed Integer or Long field of OrganizationDetails that extra did not
        // set. For example, extra {"toShowCategorySelection":1} keeps its 1 and every other such
        // field gets 0, so none of them reaches the app as null. Primitive int and long fields are
        // skipped.
        for (java.lang.reflect.Field f : OrganizationDetails.class.getDeclaredFields()) {
            if ((f.getType() == Integer.class || f.getType() == Long.class) && !org.has(f.getName())) org.addProperty(f.getName(), 0);
        }
        backend.send("PUT", "v2/org/details", org.toString());
    }

    private void putTabs() throws Exception {
        // Two tabs, in this order: Home with query { home } and no showSearch, then Courses with {
        // courses } and showSearch 1. Several tests rely on this order and on only the second tab
        // having search.
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":["
                + "{\"name\":\"Home\",\"query\":\"{ home }\"},{\"name\":\"Courses\",\"query\":\"{ courses }\",\"showSearch\":1}]}}");
    }

    private static HomeActivity openHome() {
        return open(HomeActivity.class, new Intent(Backend.app(), HomeActivity.class));
    }

    @Test
    public void homeLoadsTheSessionAndShowsEachTabWithItsCards() throws Exception {
        signIn("{}");
        putTabs();
        // The home tab's reply holds one TEXT_LIST card whose own query, { notes }, is answered by
        // the next line.
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[{\"type\":{\"name\":\"TEXT_LIST\"},\"query\":\"{ notes }\",\"cacheKey\":\"k1\"}]},\"isFromRenderedData\":0}");
        backend.putGraph("{ notes }", "{\"title\":\"Latest notes\"}");

        HomeActivity home = openHome();

        // The tab count and titles come from putTabs, in the order it sent them.
        TabLayout tabs = home.findViewById(R.id.tab_layout_home);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Courses", tabs.getTabAt(1).getText().toString());
        assertTrue(Backend.app().getDataManager().getUserPhone().contains("Bright Tutorials"));

        RecyclerView feed = firstFeed(home);
        // Position 0 is the TEXT_LIST card, and its title comes from the { notes } reply.
        assertEquals("Latest notes", ((TextView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    /** The first tab's card feed, its cards laid out. */
    private static RecyclerView firstFeed(HomeActivity home) {
        WelleNiaFragment first = null;
        // Keeps the first WelleNiaFragment in the fragment manager's list; the null check skips
        // any later ones.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof WelleNiaFragment && first == null) first = (WelleNiaFragment) f;
        // requireView throws if that fragment has no view yet, and the null dereference fails the
        // test if no such fragment exists.
        RecyclerView feed = first.requireView().findViewById(R.id.recyclerView);
        // RecyclerView binds view holders only during layout, so each pass idles the looper and
        // then measures and lays out at 1080 by 4000. Without this,
        // findViewHolderForAdapterPosition would return null. The pass is repeated so data posted
        // during one pass gets bound in the next.
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 4000);
        }
        return feed;
    }

    @Test
    public void theTabsAndFeedFillTheHomeAndTheToolbarsMenuOpensTheDrawerAtTheStart() throws Exception {
        signIn("{}");
        putTabs();
        HomeActivity home = openHome();
        // The DrawerLayout is found as the first child of the content view, not by an id.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        View panel = home.findViewById(R.id.ll_common_drawer), tabs = home.findViewById(R.id.tab_layout_home), pager = home.findViewById(R.id.view_pager_home);

        // A layout gravity of START makes the panel the start-side drawer, which is closed when
        // the home opens.
        assertEquals(GravityCompat.START, ((DrawerLayout.LayoutParams) panel.getLayoutParams()).gravity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(tabs.getHeight() > 0 && pager.getHeight() > 0);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The pager's bottom edge must lie inside the decor view, so the feed is not cut off below
        // the screen.
        assertTrue(at[1] + pager.getHeight() <= home.getWindow().getDecorView().getHeight());
        View upgrade = home.findViewById(R.id.rl_purchase_premium);
        // A tutor whose premium status is 0 sees the upgrade row in the drawer.
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        assertEquals("Upgrade to Pro", ((TextView) upgrade.findViewById(R.id.tv_purchase_premium)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ll_change_student).getVisibility()); // a parent's

        Toolbar toolbar = home.findViewById(R.id.toolbar_home);
        // Clicks every ImageButton child of the toolbar; the toolbar's navigation icon is such a
        // button.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        // Forty steps of 20 ms give 800 ms of main-looper time, and calling computeScroll each
        // step advances the drawer's settle animation until isDrawerOpen becomes true.
        for (int frame = 0; frame < 40; frame++) { // the drawer slides in, one frame a step
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The home a link opens: the router starts the signed-in start screen, which opens the user's home with the link's extras. */
    private <A extends HomeActivity> A followToHome(Class<A> home, String link) {
        // Puts the data manager in logged-in mode before the link is handled; the helper then
        // expects LoginLandingActivity to be the screen started first.
        backend.dm.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        // A plain BaseActivity, built and set up, serves only as the context the router starts
        // from.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DeeplinkRouter.INSTANCE.handleDeeplink(from, new Gson().fromJson(link, DeeplinkModel.class), null);
        // Opens, as LoginLandingActivity, the intent the router started; that screen then starts
        // the home.
        LoginLandingActivity start = open(LoginLandingActivity.class, shadowOf(from).getNextStartedActivity());
        Intent opened = shadowOf(start).getNextStartedActivity();
        // Fails if the start screen routes to a different home class from the one the test
        // expects.
        assertEquals(home.getName(), opened.getComponent().getClassName());
        return open(home, opened);
    }

    private static Fragment screen(HomeActivity home) {
        // A bottom-tab screen appears in fl_home_screen and hides the tab pager; after checking
        // this, the helper returns the fragment shown there.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_home_screen).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_pager_home).getVisibility());
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_home_screen);
    }

    @Test
    public void aStoreLinkOpensTheHomesStoreOnTheTabItNames() throws Exception {
        signIn("{}");
        putTabs();
        // Two store tabs: Maths with category 1 and Physics with category 2.
        backend.send("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"filters\":[],\"categories\":[]},"
                + "{\"tabName\":\"Physics\",\"tabCategory\":\"2\",\"filters\":[],\"categories\":[]}]");

        // paramOne "2" names the Physics tab, so the store's pager is expected at index 1.
        HomeActivity home = followToHome(HomeActivity.class, "{\"screen\":\"SCREEN_STORE\",\"paramOne\":\"2\"}");

        // The selected id of the bottom navigation is the AppScreen value, STORE here.
        assertEquals(AppHelper.AppScreen.STORE.getValue(), ((BottomNavigationView) home.findViewById(R.id.bottom_view)).getSelectedItemId());
        View store = ((StoreFragment) screen(home)).requireView();
        assertEquals(2, ((TabLayout) store.findViewById(R.id.tab_layout_video_store)).getTabCount());
        assertEquals(1, ((ViewPager) store.findViewById(R.id.view_pager_video_store)).getCurrentItem());
    }

    @Test
    public void aChatsLinkOpensTheHomesChatsAndTheBottomNavigationGoesToReportsAndBackToTheFeed() throws Exception {
        signIn("{}");
        putTabs();
        backend.send("POST", "standin/chat/list", "{\"title\":\"Your chats\"}");
        backend.send("PUT", "tutors/dashboard", "{\"batches\":[]}");
        // The value given to setAppVersion2 is the text the reports screen's title is expected to
        // show below.
        backend.dm.setAppVersion2("Bright Tutorials");

        HomeActivity home = followToHome(HomeActivity.class, "{\"screen\":\"SCREEN_CHATS\"}");
        ChatsListFragment chats = (ChatsListFragment) screen(home);
        // The chats title arrives asynchronously from the chat-list POST route, so waitFor polls
        // until it holds text.
        waitFor(() -> ((TextView) chats.requireView().findViewById(R.id.tv_title)).length() > 0);
        assertEquals("Your chats", ((TextView) chats.requireView().findViewById(R.id.tv_title)).getText().toString());

        BottomNavigationView nav = home.findViewById(R.id.bottom_view);
        click(nav.findViewById(AppHelper.AppScreen.REPORTS.getValue()));
        DashboardFragment reports = (DashboardFragment) screen(home);
        assertEquals("Bright Tutorials", ((TextView) reports.requireView().findViewById(R.id.tv_title)).getText().toString());

        // Tapping HOME shows the pager again and hides the frame that held the other screens.
        click(nav.findViewById(AppHelper.AppScreen.HOME.getValue()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager_home).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_home_screen).getVisibility());
    }

    @Test
    public void aBatchesLinkOpensTheStudentsOwnBatchesOnTheirHome() throws Exception {
        // A student with type 1 and studentId 21. setUserType also gives the data manager the
        // student role, and the helper asserts that the link then lands on StudentHomeActivity.
        signIn("{\"studentId\":21,\"user\":{\"id\":21,\"type\":1,\"name\":\"Asha\",\"mobile\":\"919812345670\",\"isRenewalPending\":0}}", "{}");
        putTabs();
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());

        StudentHomeActivity home = followToHome(StudentHomeActivity.class, "{\"screen\":\"SCREEN_BATCHES\"}");

        // The BATCHES link shows the student batches screen and selects the BATCHES bottom item.
        assertTrue(screen(home) instanceof StudentBatchesFragment);
        assertEquals(AppHelper.AppScreen.BATCHES.getValue(), ((BottomNavigationView) home.findViewById(R.id.bottom_view)).getSelectedItemId());
    }

    @Test
    public void tabsTheServerCannotGiveShowARetryThatLoadsThem() throws Exception {
        signIn("{}");
        // putTabs is not called before opening, so the tabs request gets no data and the retry
        // layout shows.
        HomeActivity home = openHome();
        View retry = home.findViewById(co.april2019.raksha.R.id.ll_retry_layout_new);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Something went wrong!", ((TextView) retry.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Sorry this page cannot be loaded properly", ((TextView) retry.findViewById(R.id.tv_description)).getText().toString());
        assertTrue(((ImageView) retry.findViewById(R.id.iv_error_state)).getDrawable() != null);
        TextView again = retry.findViewById(R.id.button_retry);
        assertEquals("Retry", again.getText().toString());
        // A width and height above zero show the retry button was actually laid out, not just
        // inflated.
        assertTrue(again.getWidth() > 0 && again.getHeight() > 0);

        // The tabs are stored only now, so it is the retry click that loads them.
        putTabs();
        click(home, R.id.button_retry);

        // After a successful retry the error layout hides and both tabs appear.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_layout_home)).getTabCount());
    }

    @Test
    public void theDrawerNamesTheUserAndListsTheOrganisationsOptions() throws Exception {
        // The organisation sends two drawer options, and the drawer list must show exactly these
        // in order.
        signIn("{\"drawerOptions\":[{\"displayName\":\"Fee reminders\"},{\"displayName\":\"Help\"}]}");
        putTabs();
        HomeActivity home = openHome();

        assertEquals("Meera", ((TextView) home.findViewById(co.april2019.raksha.R.id.tv_name)).getText().toString());
        RecyclerView options = laidOut(home, R.id.rv_drawer_options);
        assertEquals(2, options.getAdapter().getItemCount());
        assertEquals("Fee reminders", ((TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option)).getText().toString());
    }

    @Test
    public void aDrawerOptionOpensItsLinkAndTheToolbarOpensTheNotificationsAndTheStoresSearch() throws Exception {
        // The option's deeplink names COUPON_LIST, which is expected to start CouponListing.
        signIn("{\"drawerOptions\":[{\"displayName\":\"My coupons\",\"deeplink\":{\"screen\":\"COUPON_LIST\"}}]}");
        putTabs();
        HomeActivity home = openHome();

        click(laidOut(home, R.id.rv_drawer_options).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(CouponListing.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each tap starts an activity that Robolectric records; getNextStartedActivity reads and
        // removes the oldest one.
        click(home, R.id.iv_notification_panel);
        assertEquals(LandingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.iv_search_home);
        SearchView search = home.findViewById(R.id.search_view_home);
        assertEquals(View.VISIBLE, search.getVisibility());
        // true submits the query, which starts CourseListingActivity with the query in
        // PARAM_QUERY_PARAM.
        search.setQuery("physics", true);
        Intent listing = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("physics", listing.getStringExtra("PARAM_QUERY_PARAM"));
    }

    @Test
    public void anAppVersionTheServerNoLongerTakesShowsTheForceUpdateDialog() throws Exception {
        signIn("{}");
        putTabs();
        // An empty forceUpdate object stored for org code clp is enough for the home to show the
        // update dialog.
        backend.send("PUT", "orgs/forceUpdate?orgCode=clp", "{\"forceUpdate\":{}}");

        openHome();

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update the app to continue", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theOrganisationsAppSharingCardIsOfferedOnce() throws Exception {
        // One sharing entry with id s1 and a template title. Once shown, its id goes into the
        // cached keys, and a second opening of the home shows no sheet.
        signIn("{\"appSharingDataList\":[{\"id\":\"s1\",\"templateData\":{\"templateType\":\"template_type_1\",\"title1\":\"120 students joined\"}}]}");
        putTabs();

        openHome();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AppSharingBottomSheet && sheet.isShowing());
        assertEquals("120 students joined", ((TextView) sheet.findViewById(R.id.tvTitle1)).getText().toString());
        // The sheet shows the organisation name that putOrganisation always sets.
        assertEquals("Bright Tutorials", ((TextView) sheet.findViewById(R.id.tvOrgName)).getText().toString());
        assertTrue(backend.dm.getCachedKeys().contains("s1"));

        sheet.dismiss();
        // Clears Robolectric's record of dialogs, so the null check after the second open sees
        // only dialogs shown by that open.
        ShadowDialog.reset();
        openHome();
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    private boolean buyNowCardHeld() throws Exception {
        // Reports false when backend.send throws FileNotFoundException for the buy-now entry; any
        // other exception reaches the test.
        try {
            backend.send("GET", "v2/course/buynowsticky/graphquery", null);
            return true;
        } catch (java.io.FileNotFoundException gone) {
            return false;
        }
    }

    @Test
    public void theBuyNowCardShowsAndClosingItRemovesIt() throws Exception {
        signIn("{}");
        putTabs();
        // The buy-now entry gives the title, description and button text of the fixed card at the
        // bottom of the home.
        backend.send("PUT", "v2/course/buynowsticky/graphquery", "{\"data\":{\"title\":\"Physics crash course\",\"description\":\"Rs 999\",\"cta\":{\"text\":\"Buy now\"}}}");
        HomeActivity home = openHome();
        View card = home.findViewById(R.id.cl_fixed_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Physics crash course", ((TextView) home.findViewById(R.id.tv_course_title_fixed_card)).getText().toString());
        assertEquals("Buy now", ((TextView) home.findViewById(R.id.tv_buy_now_fixed_card)).getText().toString());

        // Closing the card hides it and also removes the server's buy-now entry, which
        // buyNowCardHeld confirms.
        click(home, R.id.iv_close_fixed_card);

        assertEquals(View.GONE, card.getVisibility());
        assertFalse(buyNowCardHeld());
    }

    @Test
    public void aServerActionALinkNamesIsSentToTheAddressItGives() throws Exception {
        signIn("{}");
        putTabs();
        backend.send("PUT", "v2/course/buynowsticky/graphquery", "{\"data\":{\"title\":\"Physics crash course\"}}");
        HomeActivity home = openHome();
        DeeplinkModel action = new DeeplinkModel();
        // EXECUTE_QUERY carries the HTTP method in paramOne and the path in paramTwo; here they
        // ask for a DELETE of the buy-now entry.
        action.setScreen("EXECUTE_QUERY");
        action.setParamOne("DELETE");
        action.setParamTwo("v2/course/buynowsticky/remove");

        DeeplinkRouter.INSTANCE.handleDeeplink(home, action, null);
        // Runs the queued work so the request finishes before the check.
        idle();

        assertFalse(buyNowCardHeld());
    }

    @Test
    public void aParentPicksFromTheDrawerTheChildTheHomeShows() throws Exception {
        // A parent with type 2 and two children, with ids 31 and 32.
        signIn("{\"parentId\":5,\"children\":[{\"studentId\":31,\"name\":\"Asha\"},{\"studentId\":32,\"name\":\"Ravi\"}],"
                + "\"user\":{\"id\":5,\"type\":2,\"name\":\"Kiran\",\"mobile\":\"919812345678\",\"isRenewalPending\":0}}", "{}");
        putTabs();
        ParentHomeActivity home = open(ParentHomeActivity.class, new Intent());

        assertEquals("Kiran", ((TextView) home.findViewById(co.april2019.raksha.R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_change_student).getVisibility());
        assertEquals("Change student", ((TextView) home.findViewById(R.id.tv_add_student)).getText().toString());
        click(home, R.id.ll_change_student);
        // The children dialog is looked up by the tag StudentListDialog supplies.
        DialogFragment children = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(StudentListDialog.Companion.getTagName());
        RecyclerView rows = laidOut(children.requireView(), co.april2019.raksha.R.id.rv_list);
        // Three rows: the two children plus one more row. The second child is at position 1.
        assertEquals(3, rows.getAdapter().getItemCount());
        View ravi = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ravi", ((TextView) ravi.findViewById(co.april2019.raksha.R.id.tv_student_name)).getText().toString());
        click(ravi);

        // Picking the second child stores its id, 32, as the data manager's getSortOrder value and
        // dismisses the dialog. The home then shows its two tabs again.
        assertEquals(32, backend.dm.getSortOrder());
        assertFalse(children.isAdded());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_layout_home)).getTabCount());
    }

    @Test
    public void aParentLinksAChildFromTheDrawerAndTheHomeThenViewsThatChild() throws Exception {
        // Registers a student and a parent. The student's returned id is later compared with the
        // child the home selects.
        int ira = testsupport.Screens.registered(backend, "9822200032", "Ira Sen", AppHelper.UserRole.STUDENT.getValue());
        testsupport.Screens.registered(backend, "9822200033", "Kiran", AppHelper.UserRole.PARENT.getValue());
        putOrganisation("{}");
        putTabs();
        // fromTheLauncher signs in with the parent's number and returns the home it reaches, cast
        // here to the parent home.
        ParentHomeActivity home = (ParentHomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200033");

        click(home, R.id.ll_change_student);
        click(children(home).findViewHolderForAdapterPosition(0).itemView); // the add row, the only one
        // The add row starts SearchStudentActivity for a result. Its intent is kept so the result
        // can be handed back under it.
        Intent link = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchStudentActivity search = open(SearchStudentActivity.class, link);
        type(search, R.id.et_search, "9822200032");
        click(search, R.id.btn_search);
        ((ListView) search.findViewById(R.id.lv_students)).performItemClick(null, 0, 0);
        // Requests an OTP for the student's number, which the next line reads back from the
        // server's otp route and types in.
        backend.send("POST", "v2/otp/generate", "{\"mobile\":\"9822200032\"}"); // the OTP the student gets
        type(search, R.id.et_otp, backend.sendJson("GET", "standin/otp?login=9822200032", null).getAsJsonObject().get("otp").getAsString());
        click(search, R.id.btn_link);
        // The result intent from the search screen is passed to the home explicitly with
        // receiveResult, keyed by the original request intent.
        shadowOf(home).receiveResult(link, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Waits until the home has switched its selection to the newly linked student.
        waitFor(() -> backend.dm.getSortOrder() == ira);

        assertEquals(ira, backend.dm.getSortOrder());
        click(home, R.id.ll_change_student);
        RecyclerView rows = children(home);
        // Two rows now, with the linked student at position 0.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Ira Sen", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(co.april2019.raksha.R.id.tv_student_name)).getText().toString());
    }

    /** The rows of the parent's children dialog, laid out. */
    private static RecyclerView children(HomeActivity home) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(StudentListDialog.Companion.getTagName());
        return laidOut(dialog.requireView(), co.april2019.raksha.R.id.rv_list);
    }

    @Test
    public void aStudentsBatchesTabListsTheBatchTheyAreInWithoutTheNoBatchesText() throws Exception {
        String tutor = backend.signedIn("9822200031", "Mr Rao").get("token").getAsString();
        // One batch is created through dm with the tutor's token and the other through a direct
        // POST. Only ALG7 is joined below, so exactly one row is expected.
        backend.dm.createBatch(tutor, JsonParser.parseString("{\"batchCode\":\"ALG7\",\"batchName\":\"Algebra Evening\",\"batchStartDate\":\"2026-12-01\"}").getAsJsonObject(), "new").blockingFirst();
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"GEO7\",\"batchName\":\"Geometry Morning\",\"batchStartDate\":\"2026-12-01\"}");
        int ira = testsupport.Screens.registered(backend, "9822200032", "Ira Sen", AppHelper.UserRole.STUDENT.getValue());
        putTabs();
        StudentHomeActivity home = (StudentHomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200032");
        // The request uses the token fromTheLauncher left in the data manager for the student; the
        // acceptance uses the tutor's token. Type 1 is the acceptance.
        backend.dm.requestStudentBatch(backend.dm.getAuthToken(), "ALG7", null).blockingFirst(); // Ira asks to join, the tutor accepts
        backend.dm.updateBatchRequests(tutor, "ALG7", JsonParser.parseString("{\"type\":1,\"studentId\":" + ira + "}").getAsJsonObject()).blockingFirst();

        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(AppHelper.AppScreen.BATCHES.getValue()));

        View batches = ((StudentBatchesFragment) screen(home)).requireView();
        RecyclerView list = laidOut(batches, R.id.rv_batches);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Algebra Evening", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_batch_name)).getText().toString());
        assertEquals("Mr Rao", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tutor_name)).getText().toString());
        // isShown is false when the view or any ancestor is not visible, so this checks the
        // no-batches text is hidden.
        assertFalse(batches.findViewById(R.id.tv_no_batch_text).isShown());
    }

    @Test
    public void aStudentsBatchesSearchListsOnlyTheMatchingBatch() throws Exception {
        String tutor = backend.signedIn("9822200031", "Mr Rao").get("token").getAsString();
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"ALG7\",\"batchName\":\"Algebra Evening\",\"batchStartDate\":\"2026-12-01\"}");
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"GEO7\",\"batchName\":\"Geometry Morning\",\"batchStartDate\":\"2026-12-01\"}");
        putTabs();
        int ira = testsupport.Screens.registered(backend, "9822200032", "Ira Sen", AppHelper.UserRole.STUDENT.getValue());
        StudentHomeActivity home = (StudentHomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200032");
        // Both batches are joined here, so the list starts with two rows before the search.
        for (String code : new String[]{"ALG7", "GEO7"}) { // Ira asks to join, the tutor accepts
            backend.dm.requestStudentBatch(backend.dm.getAuthToken(), code, null).blockingFirst();
            backend.dm.updateBatchRequests(tutor, code, JsonParser.parseString("{\"type\":1,\"studentId\":" + ira + "}").getAsJsonObject()).blockingFirst();
        }
        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(AppHelper.AppScreen.BATCHES.getValue()));
        View batches = ((StudentBatchesFragment) screen(home)).requireView();
        RecyclerView list = laidOut(batches, R.id.rv_batches);
        assertEquals(2, list.getAdapter().getItemCount());

        ((SearchView) batches.findViewById(R.id.search_view)).setQuery("geo", false);
        // The search filters as text changes, so waitFor lays the list out again until one row
        // remains.
        waitFor(() -> laidOut(batches, R.id.rv_batches).getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Geometry Morning", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_batch_name)).getText().toString());
    }

    @Test
    public void onlyTheTabTheServerGivesASearchShowsTheSearch() throws Exception {
        testsupport.Screens.registered(backend, "9822200031", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        putTabs(); // Home without a search, Courses with one
        HomeActivity home = (HomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200031");
        ViewPager pager = home.findViewById(R.id.view_pager_home);

        // instantiateItem returns each tab's page fragment, whose view is read directly without
        // switching tabs.
        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        View second = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();

        assertFalse(first.findViewById(R.id.searchOverlayButton).isShown());
        // Only Courses has showSearch 1, so only its page shows the search overlay button.
        assertTrue(second.findViewById(R.id.searchOverlayButton).isShown());
    }

    @Test
    public void aHomeTheServerGivesNoSubscriptionShowsNoFooter() throws Exception {
        testsupport.Screens.registered(backend, "9822200032", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        putTabs(); // no subscription with the tabs
        HomeActivity home = (HomeActivity) testsupport.Screens.fromTheLauncher(backend, "9822200032");
        ViewPager pager = home.findViewById(R.id.view_pager_home);

        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();

        // The tabs reply carries no subscription, so the first page hides both the heading text
        // and the emblem.
        assertFalse(first.findViewById(R.id.tv_heading_text).isShown());
        assertFalse(first.findViewById(R.id.tv_emblem).isShown());
    }

    @Test
    public void aTutorAsksFromTheDrawerToUpgradeAndIsCalledBack() throws Exception {
        signIn("{}");
        putTabs();
        HomeActivity home = openHome();

        click(home, R.id.rl_purchase_premium);
        View sheet = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpgradeProTutorFragment.TAG)).requireView();
        ((EditText) sheet.findViewById(R.id.et_phone)).setText(" 9876543210 ");
        click(sheet.findViewById(R.id.btn_upgrade));

        // The status text is the upgrade_request_sent string resource.
        assertEquals(home.getString(R.string.upgrade_request_sent), ((TextView) sheet.findViewById(R.id.tv_status)).getText().toString());
        JsonArray held = backend.sendJson("GET", "v3/receiveCallBack", null).getAsJsonObject().getAsJsonArray("requests");
        // The phone was typed with spaces around it, but the callback request held by the server
        // carries it trimmed.
        assertEquals("9876543210", held.get(0).getAsJsonObject().get("phoneNo").getAsString());
    }

    @Test
    public void anOrganisationThatAsksForCategoriesOpensTheCategoryPickerFromTheHome() throws Exception {
        // toShowCategorySelection 1 makes opening the home start CategoryActivity straight away.
        signIn("{\"toShowCategorySelection\":1}");
        putTabs();

        HomeActivity home = openHome();

        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** No code of the app shows the coach mark (HomeActivity only holds its helper): shown here over the home's tabs as its helper reads. */
    @Test
    public void theHomesCoachMarkShowsItsTipAndItsButtonClosesItAndCountsItSeen() throws Exception {
        signIn("{}");
        putTabs();
        HomeActivity home = openHome();
        // The tooltip count before the tip is shown; pressing its button must raise it by exactly
        // one.
        int seen = backend.dm.getTooltipCount();

        home.coachMarkHelper.showCoachMark(home.findViewById(R.id.tab_layout_home), "Share posters to grow your institute", "Got it",
                Gravity.BOTTOM, backend.dm, seen, home);
        // The application shadow reports the most recently shown PopupWindow, which is the coach
        // mark.
        PopupWindow tip = shadowOf(Backend.app()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("Share posters to grow your institute", ((TextView) tip.getContentView().findViewById(R.id.msg)).getText().toString());

        click(tip.getContentView().findViewById(R.id.gotIt));

        assertFalse(tip.isShowing());
        assertEquals(seen + 1, backend.dm.getTooltipCount());
    }

    @Test
    public void aBuyNowCardsCheckoutOffersTheGatewaysMethodsAndTheUnpaidCartIsReportedFailed() throws Exception {
        signIn("{}");
        putTabs();
        // Two payment methods, UPI then Card, stored for the gateways path the checkout link
        // names.
        backend.send("PUT", "v2/course/payment/gateways", "[{\"methodName\":\"UPI\"},{\"methodName\":\"Card\"}]");
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[{\"type\":{\"name\":\"INFO_6\"},\"query\":\"{ buy }\",\"cacheKey\":\"k1\"}]},\"isFromRenderedData\":0}");
        JsonObject checkout = new JsonObject();
        checkout.addProperty("screen", "PAYMENT_CHECKOUT");
        checkout.addProperty("paramOne", "v2/course/payment/gateways");
        checkout.addProperty("paramTwo", "v2/course/cart/subscribe");
        // paramFour carries the cart body: course 12 at an amount of 999.
        checkout.addProperty("paramFour", "{\"courseList\":[12],\"currentAmount\":\"999\"}");
        JsonObject course = JsonParser.parseString("{\"heading\":\"Physics crash course\",\"cta2\":{\"text\":\"Buy now\"}}").getAsJsonObject();
        // The checkout link goes on cta2, the button whose text is Buy now.
        course.getAsJsonObject("cta2").add("deeplink", checkout);
        JsonArray courses = new JsonArray();
        courses.add(course);
        JsonObject card = new JsonObject();
        card.add("cards", courses);
        backend.putGraph("{ buy }", card.toString());
        HomeActivity home = openHome();

        // The INFO_6 card at position 0 shows cta2's text on its purchase button.
        TextView buy = firstFeed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_purchase_course);
        assertEquals("Buy now", buy.getText().toString());
        click(buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView methods = laidOut(sheet.getWindow().getDecorView(), R.id.rv_payment_method);
        assertEquals(2, methods.getAdapter().getItemCount());
        assertEquals("UPI", ((TextView) methods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_payment_type)).getText().toString());
        click(methods.findViewHolderForAdapterPosition(0).itemView);

        // Picking a method closes the sheet. The cart request then fails, and the home reports
        // this with the payment_failed string.
        assertFalse(sheet.isShowing());
        waitFor(() -> snackbar(home) != null); // the cart's answer
        assertEquals(home.getString(R.string.payment_failed), snackbar(home));
    }

    @Test
    public void theOrganisationsToolbarIconsShowAndATapOpensTheIconsLink() throws Exception {
        // A 24 by 24 PNG is written to the cache directory, so the toolbar item has a file URI the
        // image loader can read with no network.
        java.io.File png = new java.io.File(Backend.app().getCacheDir(), "survey.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn("{\"toolbarItems\":[{\"iconUrl\":\"" + android.net.Uri.fromFile(png) + "\",\"deeplink\":{\"screen\":\"SCREEN_SURVEY\",\"paramOne\":\"s1\"}}]}");
        putTabs();
        HomeActivity home = openHome();

        LinearLayout icons = home.findViewById(R.id.dynamicIcon);
        assertEquals(1, icons.getChildCount());
        ImageView icon = icons.getChildAt(0).findViewById(R.id.toolbarImage);
        // The icon loads asynchronously, so the test waits for a drawable before checking it.
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(View.VISIBLE, icon.getVisibility()); // the image loader has its settings from the application
        assertTrue(icon.getDrawable() != null);
        click(icons.getChildAt(0).findViewById(R.id.toolbarImage));

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentKycActivity.class.getName(), opened.getComponent().getClassName());
        // SCREEN_SURVEY opens StudentKycActivity, passing paramOne s1 as PARAM_SURVEY_ID.
        assertEquals("s1", opened.getStringExtra("PARAM_SURVEY_ID"));
    }

    @Test
    public void aBatchCodeALinkGivesAsksForTheChildToJoinThatBatchAndACodeOfNoBatchShowsTheAnswerOrTheRefusal() throws Exception {
        signIn("{\"parentId\":5,\"children\":[{\"studentId\":31,\"name\":\"Asha\"}],"
                + "\"user\":{\"id\":5,\"type\":2,\"name\":\"Kiran\",\"mobile\":\"919812345678\",\"isRenewalPending\":0}}", "{}");
        putTabs();
        // The parent is viewing child 31, and the batch request is expected to carry this id.
        backend.dm.setParentViewingStudentId(31);
        // Both tabs get empty card lists, so the home loads without cards.
        for (String tab : new String[]{"{ home }", "{ courses }"}) backend.putGraph(tab, "{\"withAuth\":{\"cards\":[]},\"isFromRenderedData\":0}");
        backend.send("POST", "v2/batches/create/x", "{\"batchName\":\"Physics\",\"batchCode\":\"PHY1\",\"batchStartDate\":\"2026-12-01\"}");
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("BATCH_REQUEST");
        link.setParamOne("PHY1");
        DeeplinkRouter.INSTANCE.handleDeeplink(from, link, null);
        // The router starts a student home for the BATCH_REQUEST link. That intent is opened twice
        // below, the second time with a changed extra.
        Intent started = shadowOf(from).getNextStartedActivity();

        StudentHomeActivity asked = open(StudentHomeActivity.class, started);
        assertEquals("Request sent", snackbar(asked)); // the server's answer, posted by the view model to the action bus
        JsonArray requested = backend.sendJson("GET", "v2/batches/PHY1/students?type=requested", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
        // The requested list of batch PHY1 now holds the child being viewed.
        assertEquals(31, requested.get(0).getAsJsonObject().get("studentId").getAsInt());

        // Reopening with OPEN_BATCH_REQUEST set to NOPE, a code that matches no batch, makes the
        // home show the server's refusal.
        StudentHomeActivity home = open(StudentHomeActivity.class, started.putExtra("OPEN_BATCH_REQUEST", "NOPE"));
        assertEquals("Batch not found", snackbar(home));
    }

    @Test
    public void openingTheHomeSendsADownloadsOfflineActivityAndMarksItSynced() throws Exception {
        signIn("{}");
        putTabs();
        // A downloaded lesson stored locally before the home opens. After the sync, its quality
        // field reads 1 and the server holds an activity record for lesson-7 with 2 views.
        ContentItem lesson = new ContentItem("lesson-7", "https://video.example/lesson-7.m3u8", null, -1, "2", null, 1, null, 0L, null, null, 2, 1700000000000L);
        lesson.setStartTime(600L); // its viewing time left, which the sync keeps when it zeroes the views sent
        backend.dm.insertItem(lesson);

        openHome();
        // The sync runs in the background. Integer.valueOf(1).equals also copes with a null
        // quality while waitFor polls.
        waitFor(() -> Integer.valueOf(1).equals(backend.dm.getItem("lesson-7").quality));

        assertEquals(1, (int) backend.dm.getItem("lesson-7").quality);
        JsonArray held = backend.sendJson("GET", "v2/course/content/activity/offline", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals("lesson-7", held.get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals(2, held.get(0).getAsJsonObject().get("viewCount").getAsInt()); // its offline views
    }

    @Test
    public void openingTheHomeSendsThePlayersUnsentProgressAndForgetsIt() throws Exception {
        signIn("{}");
        putTabs();
        // Unsent player progress is stored through setOnboardingComplete: content 40 at a lastSeek
        // of 42000.
        backend.dm.setOnboardingComplete("{\"courseId\":12,\"contentId\":40,\"contentType\":2,\"activityType\":\"view\",\"sourceType\":1,\"duration\":30,\"lastSeek\":42000}", false);

        openHome();
        // After the home sends the progress, the data manager's getCountryCode reads empty, and
        // the wait polls for that.
        waitFor(() -> backend.dm.getCountryCode().isEmpty());

        assertEquals("", backend.dm.getCountryCode());
        // The first record the server received for the subscriber-activity path must carry the
        // stored content id and seek position.
        JsonObject sent = backend.sendJson("GET", "v2/course/content/updateSubscriberActivity", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(40, sent.get("contentId").getAsInt());
        assertEquals(42000, sent.get("lastSeek").getAsInt());
    }

    @Test
    public void aSessionWhoseRefreshTheServerRefusesIsLoggedOutToTheLogin() throws Exception {
        backend.signedIn("919876543210", "Meera");
        signIn("{}");
        putTabs();
        backend.dm.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        // A refresh token the server refuses, plus a call to the session-expire route, so the
        // home's first authenticated request cannot renew the session.
        backend.dm.setRefreshToken("revoked");
        backend.send("POST", "standin/session/expire", "{}");

        HomeActivity home = openHome();
        waitFor(home::isFinishing);

        assertTrue(home.isFinishing());
        // Logging out both finishes the home and starts LoginLandingActivity.
        assertEquals(LoginLandingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        String token = backend.dm.getAuthToken();
        assertTrue(token == null || token.isEmpty()); // the session is cleared
    }

    @Test
    public void aStudentJoinsABatchByALinksCodeOnTheirOwnHomeAndAWrongOrRepeatedCodeIsRefused() throws Exception {
        // Registers a new student with an OTP: generate it, read it back from the server, then
        // register with the returned sessionId. The token from registration becomes the access
        // token.
        JsonObject student = backend.sendJson("POST", "v2/otp/generate", "{\"mobile\":\"9812345670\"}").getAsJsonObject().getAsJsonObject("data");
        String otp = backend.sendJson("GET", "standin/otp?login=9812345670", null).getAsJsonObject().get("otp").getAsString();
        JsonObject login = backend.sendJson("POST", "v2/users/register", "{\"contact\":{\"mobile\":\"9812345670\"},\"otp\":\"" + otp
                + "\",\"sessionId\":" + student.get("sessionId") + ",\"type\":1,\"name\":\"Asha\",\"orgId\":0}").getAsJsonObject().getAsJsonObject("data");
        backend.dm.setAccessToken(login.get("token").getAsString());
        int id = login.getAsJsonObject("user").get("id").getAsInt();
        signIn("{\"studentId\":" + id + ",\"user\":{\"id\":" + id + ",\"type\":1,\"name\":\"Asha\",\"mobile\":\"919812345670\",\"isRenewalPending\":0}}", "{}");
        putTabs();
        for (String tab : new String[]{"{ home }", "{ courses }"}) backend.putGraph(tab, "{\"withAuth\":{\"cards\":[]},\"isFromRenderedData\":0}");
        backend.send("POST", "v2/batches/create/x", "{\"batchName\":\"Physics\",\"batchCode\":\"PHY1\",\"batchStartDate\":\"2026-12-01\"}");
        // The student home opens directly, and each link below is handled against this same
        // activity.
        StudentHomeActivity home = open(StudentHomeActivity.class, new Intent(Backend.app(), StudentHomeActivity.class));
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("BATCH_REQUEST");

        link.setParamOne("NOPE");
        DeeplinkRouter.INSTANCE.handleDeeplink(home, link, null);
        idle();
        // The unknown code NOPE produces Batch not found.
        assertEquals("Batch not found", snackbar(home));

        link.setParamOne("PHY1");
        DeeplinkRouter.INSTANCE.handleDeeplink(home, link, null);
        System.gc(); // the answer waits while "Batch not found" hides: a collection meanwhile loses no message
        idle();
        assertEquals("Request sent", snackbar(home));
        JsonArray requested = backend.sendJson("GET", "v2/batches/PHY1/students?type=requested", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
        assertEquals(id, requested.get(0).getAsJsonObject().get("studentId").getAsInt());

        // Sending PHY1 again after the request was recorded produces a third, different message.
        DeeplinkRouter.INSTANCE.handleDeeplink(home, link, null);
        idle();
        assertEquals("Already in this batch", snackbar(home));
    }

    @Test
    public void theHomeOpensTheChatSessionForTheUsersInstitute() throws Exception {
        backend.signedIn("919876543210", "Meera");
        // orgId 42 in the organisation must become the chat helper's institute id once the home
        // opens, along with the signed-in token.
        signIn("{\"orgId\":42}");
        putTabs();

        openHome();

        assertEquals(42, Backend.app().getChatHelper().getInstituteId());
        assertEquals(backend.dm.getAuthToken(), Backend.app().getChatHelper().getToken());
    }
}
