/*
 * Runs the store's jobs through real screens: course recommendations, the course listing's tabs,
 * search, filters, categories and paging, the store fragment, and a student's checkout, coupons,
 * content and folder purchases. Each test seeds courses, tabs or failures on the server through
 * the `store` rule, opens an activity or hosts StoreFragment in a BaseActivity, works the views
 * and checks the UI and the recorded requests. `putMathsCourses` and `openFromTheStudentsStore`
 * build a shared path: three courses priced by name length, then a student's home, its Store item
 * and the first course's detail. `price` derives the expected amount from the name that detail
 * shows. `buyOnTheGateway` completes a payment and hands its result back, and tests pass each
 * child screen's result to its parent in turn.
 */
package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;
import co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity;

import app.presenter.injection.StoreFragment;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** The store's jobs run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server state.
     */
    @Rule
    public final Backend store = new Backend();

    /**
     * A course priced 499 is created, and its id is read from the response.
     */
    private int addCourse(String name) throws Exception {
        return store.sendJson("POST", "v2/course", "{\"name\":\"" + name + "\",\"price\":499}").getAsJsonObject().get("id").getAsInt();
    }

    /**
     * The students travel as a parcelable list extra. Title and message are filled before Send,
     * and the looper is idled so the request and its answer are handled before the screen is
     * returned.
     */
    private ZalnoRiaActivity recommend(int courseId, ArrayList<RecommendUser> students) {
        Intent intent = new Intent(Backend.app(), ZalnoRiaActivity.class)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putParcelableArrayListExtra("PARAM_LIST", students);
        ZalnoRiaActivity screen = open(ZalnoRiaActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_title)).setText("New course");
        ((EditText) screen.findViewById(R.id.et_message)).setText("Have a look");
        screen.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void courseIsRecommendedToTheChosenStudents() throws Exception {
        int id = addCourse("Trigonometry");
        ArrayList<RecommendUser> students = new ArrayList<>();
        students.add(new RecommendUser(7, "Asha"));
        students.add(new RecommendUser(9, "Ravi"));

        ZalnoRiaActivity screen = recommend(id, students);

        assertTrue(screen.isFinishing());
        JsonArray held = store.sendJson("GET", "v2/course/recommend/notify", null).getAsJsonArray();
        assertEquals(1, held.size());
        JsonObject sent = held.get(0).getAsJsonObject();
        assertEquals(id, sent.get("courseId").getAsInt());
        assertEquals("New course", sent.get("title").getAsString());
        // The ids are serialized as a JSON array in list order: Asha's 7, then Ravi's 9.
        assertEquals("[7,9]", sent.get("studentIds").toString());
    }

    @Test
    public void recommendingWithoutStudentsShowsTheServersMessageAndStays() throws Exception {
        int id = addCourse("Trigonometry");

        // With an empty student list the screen stays open, shows the server's message, and
        // nothing is held at the notify path.
        ZalnoRiaActivity screen = recommend(id, new ArrayList<>());

        assertFalse(screen.isFinishing());
        assertTrue(shows(screen.getWindow().getDecorView(), "Select students to recommend the course to"));
        assertEquals(0, store.sendJson("GET", "v2/course/recommend/notify", null).getAsJsonArray().size());
    }

    @Test
    public void aRecommendationTheServerFailsShowsItsMessageAndStays() throws Exception {
        int id = addCourse("Trigonometry");
        // This route override makes the notify POST fail with 500 and a message, which the screen
        // must show in its snackbar.
        store.server.route("POST /v2/course/recommend/notify", (q, body) -> {
            throw new standin.BackendServer.Failure(500, "Recommendations are paused");
        });
        ArrayList<RecommendUser> students = new ArrayList<>();
        students.add(new RecommendUser(7, "Asha"));

        ZalnoRiaActivity screen = recommend(id, students);

        assertFalse(screen.isFinishing());
        assertEquals("Recommendations are paused", snackbar(screen));
    }

    /**
     * Joins the adapter's items with commas, for example "Algebra,Geometry". Each item is appended
     * through `String.valueOf`, and an empty adapter yields "".
     */
    private static String listed(Activity screen) {
        ListAdapter items = ((ListView) screen.findViewById(R.id.list_items)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.getCount(); i++) names.append(names.length() == 0 ? "" : ",").append(items.getItem(i));
        return names.toString();
    }

    @Test
    public void courseListingShowsTheTabsCoursesAndSearchesThem() throws Exception {
        // Two courses are in tab 1 and one is in tab 2, so the listing for tab "1" shows only the
        // first two.
        store.sendJson("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":\"1\"}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Optics\",\"tabCategoryId\":\"2\"}");
        Intent intent = new Intent(Backend.app(), CourseListingActivity.class)
                .putExtra("PARAM_TAB_CATEGORY_ID", "1").putExtra("PARAM_TAB_CATEGORY_NAME", "Maths");

        CourseListingActivity screen = open(CourseListingActivity.class, intent);
        assertEquals("Algebra,Geometry", listed(screen));
        assertEquals("the store has no filters", View.GONE, screen.findViewById(R.id.tv_filter).getVisibility());
        assertNull(snackbar(screen));

        ((EditText) screen.findViewById(R.id.et_search)).setText("geo");
        // Idling lets the text change run the search; "geo" matches only Geometry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Geometry", listed(screen));
    }

    @Test
    public void courseListingsFilterNarrowsTheCourses() throws Exception {
        // This defines one check filter, Language, whose items are English (id 1) and Hindi (id 2)
        // under the key "language". The two courses below carry 1 and 2.
        store.send("PUT", "v2/course/filters?screenName=storeSortAndFilter", "[{\"name\":\"Language\",\"typeId\":2,\"type\":\"check\",\"returnKey\":\"language\","
                + "\"list\":[{\"id\":1,\"name\":\"English\"},{\"id\":2,\"name\":\"Hindi\"}]}]");
        store.sendJson("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\",\"language\":1}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":\"1\",\"language\":2}");
        CourseListingActivity screen = open(CourseListingActivity.class, new Intent().putExtra("PARAM_TAB_CATEGORY_ID", "1"));
        assertEquals("Algebra,Geometry", listed(screen));

        // The sheet's first group is Language, and its child at index 1 is Hindi. Applying it
        // leaves only the course with language 2.
        click(screen, R.id.tv_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View language = laidOut(sheet.getWindow().getDecorView(), R.id.rvGenericFilters).getChildAt(0);
        laidOut(language, R.id.rv_filters).getChildAt(1).findViewById(R.id.llItem).performClick();
        click(sheet.findViewById(R.id.btn_apply_filter));

        assertEquals("Geometry", listed(screen));
    }

    /**
     * StoreFragment is hosted in a plain BaseActivity. `commitNow` attaches it synchronously, and
     * the idle lets its first loads finish before views are read.
     */
    private StoreFragment openStore() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StoreFragment store = StoreFragment.StoreFragmentFactory.newInstanceForApiWork(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void storeShowsOneTabPerBackendTab() throws Exception {
        // Two backend tabs give two TabLayout tabs; index 1 is the second entry, Physics.
        store.sendJson("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"filters\":[],\"categories\":[]},"
                + "{\"tabName\":\"Physics\",\"tabCategory\":\"2\",\"filters\":[],\"categories\":[]}]");

        TabLayout tabs = openStore().requireView().findViewById(R.id.tab_layout_video_store);

        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Physics", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void storeSearchNarrowsTheOpenTabsCourses() throws Exception {
        store.sendJson("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"filters\":[],\"categories\":[]}]");
        store.sendJson("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":\"1\"}");
        // the tab's search is debounced on the computation scheduler: on the trampoline it answers on the main thread
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        // The handler is set before the store opens, so any computation scheduler the fragment
        // asks for is the trampoline.
        View page = openStore().requireView();
        RecyclerView courses = page.findViewById(R.id.rv_courses);
        assertEquals(2, courses.getAdapter().getItemCount());

        ((SearchView) page.findViewById(R.id.search_view)).setQuery("geo", false);

        // The count is checked right after `setQuery`, with no idle in between.
        assertEquals(1, courses.getAdapter().getItemCount());
    }

    @Test
    public void storeUnderMaintenanceShowsTheServersMessage() throws Exception {
        // A 406 on the tab list must swap the tabs for the no-connection layout carrying the
        // server's message.
        store.server.route("GET /v2/course/coursesTabList", (q, b) -> {
            throw new standin.BackendServer.Failure(406, "Store is under maintenance");
        });

        View page = openStore().requireView();

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_connection).getVisibility());
        assertEquals("Store is under maintenance", ((TextView) page.findViewById(R.id.tv_no_connection_msg)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout_video_store).getVisibility());
    }

    @Test
    public void storesHelpVideoPlaysInThePlayer() throws Exception {
        // Tutor role, with one help video of type STORE_BOTTOM; the store must show its button
        // text and play its URL.
        store.dm.setUserType(app.util.AppHelper.UserRole.TUTOR.getValue());
        // as signing in saves the organisation's help videos
        store.dm.setHelpVideos(new com.google.gson.Gson().fromJson("[{\"url\":\"https://cdn.example.org/store-help.m3u8\",\"buttonText\":\"How the store works\",\"type\":\"STORE_BOTTOM\"}]",
                new com.google.gson.reflect.TypeToken<ArrayList<co.valmera.app.data.model.jwplayer.HelpVideoData>>() {}.getType()));
        StoreFragment page = openStore();
        View help = page.requireView().findViewById(R.id.ll_help_videos);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(shows(help, "How the store works"));

        click(help);

        Intent player = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the content model whose URL is the help video's.
        assertEquals("https://cdn.example.org/store-help.m3u8", ((co.valmera.app.data.model.videostore.content.ContentBaseModel) player.getSerializableExtra("PARAM_CONTENT")).url);
    }

    /** The Maths tab's courses, each priced at 100 rupees a letter of its name, each with a locked lesson if one is named: the last one's id. */
    private int putMathsCourses(String lesson) throws Exception {
        // There is one Maths tab. Prices are name length × 100: Algebra 700, Trigonometry 1200,
        // Calculus 800. The returned id is the last one created, Calculus. With a lesson name,
        // each course also gets a locked PDF lesson.
        store.send("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"filters\":[],\"categories\":[]}]");
        int id = 0;
        for (String name : new String[]{"Algebra", "Trigonometry", "Calculus"}) {
            id = store.sendJson("POST", "v2/course", "{\"name\":\"" + name + "\",\"tabCategoryId\":\"1\",\"price\":" + name.length() * 100 + "}").getAsJsonObject().get("id").getAsInt();
            if (lesson != null) store.send("POST", "v2/course/content", "{\"courseId\":" + id + ",\"name\":\"" + lesson + "\",\"type\":3,\"format\":\"pdf\",\"locked\":1,\"url\":\"https://cdn.example.org/lesson.pdf\"}");
        }
        return id;
    }

    /** A signed-in student's home, on its Store item, shows the Maths tab's courses; a tap on the first opens it. */
    private OnlineBatchDetailActivity openFromTheStudentsStore() throws Exception {
        // A signed-in student, with one Home tab whose graph query returns no cards, so the home
        // opens without content of its own.
        store.signedIn("9822200051", "Ira Sen", 1);
        store.dm.setUserType(app.util.AppHelper.UserRole.STUDENT.getValue());
        store.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        store.putGraph("{ home }", "{\"withAuth\":{\"cards\":[]},\"isFromRenderedData\":0}");
        StudentHomeActivity home = open(StudentHomeActivity.class, new Intent(Backend.app(), StudentHomeActivity.class));

        // The Store item is found by the id given by the STORE screen value.
        click(((BottomNavigationView) home.findViewById(R.id.bottom_view)).findViewById(app.util.AppHelper.AppScreen.STORE.getValue()));

        RecyclerView courses = home.findViewById(R.id.rv_courses);
        // The test waits for rows to be laid out, then expects all 3 courses and a list with
        // non-zero height.
        waitFor(() -> courses.getChildCount() > 0);
        assertEquals(3, courses.getAdapter().getItemCount());
        assertTrue(courses.getHeight() > 0);
        // Tapping the first row's main view starts the course detail, which is opened from its
        // intent.
        click(courses.getChildAt(0).findViewById(R.id.rv_main));
        return open(OnlineBatchDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** The course's price in paise: 100 rupees a letter of the name its overview shows. */
    private static String price(OnlineBatchDetailActivity course) {
        // Converts the shown name's length to paise at 100 rupees a letter, that is ×10000. For
        // example, "Algebra" has 7 letters and gives "70000".
        return String.valueOf(((TextView) course.findViewById(R.id.tv_details)).getText().length() * 10000);
    }

    @Test
    public void studentsStoreListsTheTabsCoursesAndOneIsCheckedOutAtItsPrice() throws Exception {
        putMathsCourses(null);
        OnlineBatchDetailActivity course = openFromTheStudentsStore();

        click(course, R.id.btn_buy);

        // The amount handed to the payment screen and the `currentAmount` posted to order creation
        // must both equal the derived price.
        assertEquals(price(course), shadowOf(course).getNextStartedActivityForResult().intent.getStringExtra("PARAM_AMOUNT"));
        assertEquals(price(course), store.sendJson("GET", "v2/course/order/create", null).getAsJsonArray().get(0).getAsJsonObject().get("currentAmount").getAsString());
    }

    @Test
    public void studentsCourseOverviewShowsItsMoreCoupons() throws Exception {
        putMathsCourses(null);
        // Creates 21 active coupons, OFF1 to OFF21, with amounts 1 to 21, each applicable to every
        // course.
        for (int i = 1; i <= 21; i++) store.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"name\":\"Off " + i
                + "\",\"code\":\"OFF" + i + "\",\"discountType\":\"FIXED\",\"amount\":" + i + ",\"isActive\":1,\"isApplicableToAllCourses\":1}}");
        OnlineBatchDetailActivity course = openFromTheStudentsStore();
        TextView coupons = course.findViewById(R.id.tv_coupons);
        // The overview first lists 20 coupon lines; "more" adds the 21st, which ends the text as
        // OFF21.
        assertEquals(20, coupons.getText().toString().split("\n").length);

        click(course, R.id.tv_more_coupons);

        assertEquals(21, coupons.getText().toString().split("\n").length);
        assertTrue(coupons.getText().toString().endsWith("\nOFF21"));
    }

    @Test
    public void aFreeVideoOfTheStudentsCourseOpensOnItsOwnPageAndPlays() throws Exception {
        putMathsCourses(null);
        OnlineBatchDetailActivity course = openFromTheStudentsStore();
        // A free video (type 2, locked 0) is added after the course is open. Selecting tab 1 and
        // idling loads the content list that now includes it.
        store.send("POST", "v2/course/content", "{\"courseId\":" + course.getIntent().getIntExtra("PARAM_COURSE_ID", -1)
                + ",\"name\":\"Linear equations\",\"description\":\"One unknown\",\"type\":2,\"locked\":0,\"url\":\"https://cdn.example.org/linear.m3u8\"}");
        ((TabLayout) course.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        idle();

        click(laidOut(course, R.id.rv_content).getChildAt(0));

        co.valmera.app.ui.common.videostore.batchdetail.ContentActivity video = open(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity.class, shadowOf(course).getNextStartedActivity());
        View page = video.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_top_video_view).getVisibility());
        assertEquals("Linear equations", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Play starts the player for a result with the video's URL in its content model.
        click(page.findViewById(R.id.ll_play_buy));
        assertEquals("https://cdn.example.org/linear.m3u8", ((co.valmera.app.data.model.videostore.content.ContentBaseModel)
                shadowOf(video).getNextStartedActivityForResult().intent.getSerializableExtra("PARAM_CONTENT")).url);
    }

    @Test
    public void aCourseBoughtInOneOfItsFoldersIsBoughtOnItsScreen() throws Exception {
        putMathsCourses(null);
        OnlineBatchDetailActivity course = openFromTheStudentsStore();
        // A type 1 item, which opens as a content folder, is added to the open course.
        store.send("POST", "v2/course/content", "{\"courseId\":" + course.getIntent().getIntExtra("PARAM_COURSE_ID", -1) + ",\"name\":\"Chapter 1\",\"type\":1}");
        ((TabLayout) course.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        idle();
        click(laidOut(course, R.id.rv_content).getChildAt(0));
        Intent opened = shadowOf(course).getNextStartedActivityForResult().intent;
        co.valmera.app.ui.common.videostore.batchdetail.ContentActivity folder = open(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity.class, opened);
        buyOnTheGateway(folder, "pay_chapter");
        assertEquals(View.GONE, folder.findViewById(R.id.btn_buy).getVisibility());
        // The folder's result is handed back with the intent the course started it with, so it is
        // routed to the course's handler. The course then shows its purchased status.
        shadowOf(course).receiveResult(opened, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        idle();

        assertEquals(course.getString(R.string.course_purchased), ((TextView) course.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, course.findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void aCourseBoughtInAFolderOfAFolderIsBoughtInTheOuterFolder() throws Exception {
        putMathsCourses(null);
        OnlineBatchDetailActivity course = openFromTheStudentsStore();
        int id = course.getIntent().getIntExtra("PARAM_COURSE_ID", -1);
        // The chapter's id becomes Part A's `folderId`, which nests Part A inside Chapter 1.
        int chapter = store.sendJson("POST", "v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Chapter 1\",\"type\":1}").getAsJsonObject().get("id").getAsInt();
        store.send("POST", "v2/course/content", "{\"courseId\":" + id + ",\"folderId\":" + chapter + ",\"name\":\"Part A\",\"type\":1}");
        ((TabLayout) course.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        idle();
        click(laidOut(course, R.id.rv_content).getChildAt(0));
        co.valmera.app.ui.common.videostore.batchdetail.ContentActivity outer = open(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity.class, shadowOf(course).getNextStartedActivity());
        click(laidOut(outer, R.id.rv_content).getChildAt(0));
        Intent opened = shadowOf(outer).getNextStartedActivityForResult().intent;
        co.valmera.app.ui.common.videostore.batchdetail.ContentActivity inner = open(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity.class, opened);
        buyOnTheGateway(inner, "pay_part_a");
        // The result is passed one level only, from inner to outer; the outer folder must hide its
        // Buy button from that alone.
        shadowOf(outer).receiveResult(opened, shadowOf(inner).getResultCode(), shadowOf(inner).getResultIntent());
        idle();

        assertEquals(View.GONE, outer.findViewById(R.id.btn_buy).getVisibility());
    }

    /** The folder's Buy, paid on the gateway stand-in (its payment id), and the gateway's answer back to the folder. */
    private static void buyOnTheGateway(Activity folder, String payment) throws Exception {
        // The payment id is queued before Buy, so the next payment completes with it.
        standin.PaymentGateway.payNext(payment);
        click(folder, R.id.btn_buy);
        Intent pay = shadowOf(folder).getNextStartedActivityForResult().intent;
        co.valmera.app.ui.common.utils.CommonOnlinePayActivity gateway = open(co.valmera.app.ui.common.utils.CommonOnlinePayActivity.class, pay);
        click(gateway, R.id.btn_pay);
        // The payment screen's result code and intent are routed back to the folder's request, and
        // the idle lets the folder handle them.
        shadowOf(folder).receiveResult(pay, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        idle();
    }

    @Test
    public void aLockedLessonOfACoursesContentLinkOffersTheCourseAtItsPrice() throws Exception {
        // `lesson` gives each course a locked "Limits" lesson. The returned id is that of
        // Calculus.
        int calculus = putMathsCourses("Limits");
        store.signedIn("9822200052", "Ira Sen", 1);
        store.dm.setUserType(app.util.AppHelper.UserRole.STUDENT.getValue());
        DeepLinkActivity link = open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{\"screen\":\"COURSE_CONTENT\",\"paramOne\":\"" + calculus + "\",\"paramTwo\":\"Calculus\"}"));
        OnlineBatchDetailActivity course = open(OnlineBatchDetailActivity.class, shadowOf(link).getNextStartedActivity());
        // Calculus has 8 letters: 8 × 100 rupees = 800, or "80000" in paise. The button text is
        // checked for the rupee figure "800", which is the price with its last two digits cut.
        String price = "80000";

        click(laidOut(course, R.id.rv_content).getChildAt(0));
        android.widget.Button buy = ShadowDialog.getLatestDialog().findViewById(R.id.btn_purchase);
        assertTrue(buy.getText().toString().startsWith("Buy now for") && buy.getText().toString().contains(price.substring(0, price.length() - 2)));
        click(buy);

        assertEquals(price, shadowOf(course).getNextStartedActivityForResult().intent.getStringExtra("PARAM_AMOUNT"));
        assertEquals(price, store.sendJson("GET", "v2/course/order/create", null).getAsJsonArray().get(0).getAsJsonObject().get("currentAmount").getAsString());
    }

    @Test
    public void tutorsHomeSearchListsTheCoursesFoundAndOpensOne() throws Exception {
        int calculus = putMathsCourses(null);
        store.signedIn("9822200071", "Mr Rao", 3);
        store.dm.setUserType(app.util.AppHelper.UserRole.TUTOR.getValue());
        store.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        store.putGraph("{ home }", "{\"withAuth\":{\"cards\":[]},\"isFromRenderedData\":0}");
        co.valmera.app.ui.tutor.home.HomeActivity home = open(co.valmera.app.ui.tutor.home.HomeActivity.class, new Intent(Backend.app(), co.valmera.app.ui.tutor.home.HomeActivity.class));
        click(home, R.id.iv_search_home);
        ((SearchView) home.findViewById(R.id.search_view_home)).setQuery("calc", true);
        // Submitting the query starts the listing, which should then hold only Calculus.
        CourseListingActivity listing = open(CourseListingActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Calculus", listed(listing));

        shadowOf((ListView) listing.findViewById(R.id.list_items)).performItemClick(0);

        Intent course = shadowOf(listing).getNextStartedActivity();
        assertEquals(OnlineBatchDetailActivity.class.getName(), course.getComponent().getClassName());
        // The started intent targets the course detail and carries the Calculus id returned by
        // `putMathsCourses`.
        assertEquals(calculus, course.getIntExtra("PARAM_COURSE_ID", -1));
    }

    @Test
    public void courseListingShowsItsTabCategorysCategoriesAndNarrowsToThePickedOne() throws Exception {
        // Two categories are in tab 1 and one is in tab 2. Each tab-1 course is tied to one
        // category by the ids returned here.
        int algebra = store.sendJson("POST", "v2/course/category", "{\"name\":\"Algebra\",\"tabCategoryId\":1}").getAsJsonObject().get("id").getAsInt();
        int geometry = store.sendJson("POST", "v2/course/category", "{\"name\":\"Geometry\",\"tabCategoryId\":1}").getAsJsonObject().get("id").getAsInt();
        store.sendJson("POST", "v2/course/category", "{\"name\":\"Optics\",\"tabCategoryId\":2}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Linear equations\",\"tabCategoryId\":\"1\",\"categoryId\":" + algebra + "}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Triangles\",\"tabCategoryId\":\"1\",\"categoryId\":" + geometry + "}");
        CourseListingActivity screen = open(CourseListingActivity.class, new Intent().putExtra("PARAM_TAB_CATEGORY_ID", "1"));
        RecyclerView categories = laidOut(screen, R.id.rv_categories);
        // the chips stand side by side, each as wide as its name
        assertEquals(2, categories.getChildCount());
        assertTrue(shows(categories.getChildAt(0), "Algebra") && shows(categories.getChildAt(1), "Geometry"));
        assertEquals("Linear equations,Triangles", listed(screen));

        // Tapping the second chip, Geometry, narrows the list to its one course.
        click(categories.getChildAt(1));

        assertEquals("Triangles", listed(screen));
    }

    @Test
    public void courseListingPagesTwentyCoursesAtATime() throws Exception {
        // Creates 23 courses in one tab, so the first page holds 20 and the second holds 3.
        for (int i = 1; i <= 23; i++) store.sendJson("POST", "v2/course", "{\"name\":\"Algebra " + i + "\",\"tabCategoryId\":\"1\"}");
        CourseListingActivity screen = open(CourseListingActivity.class, new Intent().putExtra("PARAM_TAB_CATEGORY_ID", "1"));
        ListView list = screen.findViewById(R.id.list_items);
        assertEquals(20, list.getAdapter().getCount());

        // Selecting row 19, the last of the first page, and laying out the list brings the end
        // into view, and the idle lets the next page load.
        list.setSelection(19);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        idle();

        assertEquals(23, list.getAdapter().getCount());
        // Index 20 is the first item of the second page. Names count from 1, so it is "Algebra
        // 21".
        assertEquals("Algebra 21", list.getAdapter().getItem(20));
    }
}
