/*
 * Runs the store's course screens under Robolectric against the HTTP server of the Backend rule.
 * Each test seeds courses, content, coupons, addresses, tabs or lives through store.send and
 * sendJson, opens an activity or hosts a fragment with the extras it reads, and taps views through
 * the Screens helpers. It then checks both what the screen shows and what the server now holds.
 * Purchases go through payOnGateway, which opens the pay screen the buying screen started for a
 * result, taps pay there and hands the answer back; PaymentGateway.payNext, called beforehand,
 * changes that answer. Background work is awaited by idling the main looper or polling with
 * Screens.waitFor.
 */
package app.videostore;

import static app.videostore.StudyMaterialScreensTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.snackbar;
import static testsupport.Screens.type;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.tab.CoursesTabFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.videostore.storetabs.TabModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity;
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;
import co.valmera.app.ui.common.zalnoria.RecommendBundleCourseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PaymentGateway;
import testsupport.Backend;

/** The store's course pages (categories, filters, detail, an online batch's tabs, content, checkout) run from their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesScreensTest {
    /**
     * The rule supplies the server and the app that every helper below reaches through send,
     * sendJson and Backend.app().
     */
    @Rule
    public final Backend store = new Backend();

    @Before
    public void setUp() throws Exception {
        // Every test starts as a student, because @Before runs first; tutor tests switch the role
        // again inside their own body.
        store.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
    }

    /**
     * Returns the id the server assigned to the new record, read from the top-level "id" field; a
     * reply without that field makes getAsInt fail on the missing element.
     */
    private int post(String path, String body) throws Exception {
        return store.sendJson("POST", path, body).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Reads a course back from courseData.courseDetailModel so tests can check the fields that
     * screens wrote; once the course is deleted, this GET throws FileNotFoundException, which the
     * tutor test catches.
     */
    private JsonObject course(int id) throws Exception {
        return store.sendJson("GET", "v2/course/" + id, null).getAsJsonObject().getAsJsonObject("courseData").getAsJsonObject("courseDetailModel");
    }

    @Test
    public void categoryListingShowsTheTabsCategories() throws Exception {
        // Two of the three categories belong to tab 1; the listing opened for tab 1 must show only
        // those two, in the order they were created, so "Optics" (tab 2) is left out.
        post("v2/course/category", "{\"name\":\"Algebra\",\"tabCategoryId\":1}");
        post("v2/course/category", "{\"name\":\"Optics\",\"tabCategoryId\":2}");
        post("v2/course/category", "{\"name\":\"Geometry\",\"tabCategoryId\":1}");

        CategoryListingActivity screen = open(CategoryListingActivity.class, CategoryListingActivity.getIntent(Backend.app(), 1, "store"));

        assertEquals("Algebra,Geometry", listed(screen));
    }

    @Test
    public void courseDetailShowsTheCourseAndItsBatches() throws Exception {
        // The batches are listed in the order they were posted, which is why the joined text is
        // "Morning,Evening".
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"batches\":[{\"name\":\"Morning\"},{\"name\":\"Evening\"}]}");

        CourseDetailActivity screen = open(CourseDetailActivity.class, new Intent(Backend.app(), CourseDetailActivity.class).putExtra("PARAM_COURSE_ID", id));

        assertEquals("Organic chemistry", screen.getTitle().toString());
        assertEquals("Morning,Evening", listed(screen));
    }

    /** Opens the course's detail, buys it and answers the common pay screen as the gateway stand-in does. */
    private CourseDetailActivity buyFromDetail() throws Exception {
        // The course price is 499 and the amount passed is 49900, a hundredfold figure that the
        // pay screen must show unchanged as "49900".
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        CourseDetailActivity screen = open(CourseDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900L));
        click(screen, R.id.btn_buy);
        payOnGateway(screen, "49900");
        return screen;
    }

    /** Pays on the common pay screen that the screen opened for the amount (the gateway stand-in answers), and hands its answer back. */
    private Intent payOnGateway(Activity screen, String amount) {
        // Consumes the start-for-result that the buying screen recorded; its intent must name the
        // common pay screen, and it is reused below as the request whose answer is returned.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CommonOnlinePayActivity.class.getName(), request.getComponent().getClassName());
        // The pay screen is opened with exactly the request intent, so it sees the amount and
        // order extras that the buying screen put there.
        CommonOnlinePayActivity gateway = open(CommonOnlinePayActivity.class, request);
        assertEquals(amount, ((TextView) gateway.findViewById(R.id.tv_amount)).getText().toString());
        click(gateway, R.id.btn_pay);
        // Delivers the pay screen's result code and intent to the buying screen as the answer to
        // this request; the idle that follows runs the work that handling posts, so toasts and
        // snackbars are in place before callers assert.
        shadowOf(screen).receiveResult(request, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The request is returned so callers can compare its extras, such as
        // PARAM_GATEWAY_ORDER_ID, with the order the server holds.
        return request;
    }

    @Test
    public void buyingFromTheCourseDetailStopsAtTheGatewaysUnpaidAnswer() throws Exception {
        // No payNext was queued, so the gateway answers unpaid: the screen shows the cancelled
        // toast and stays open.
        CourseDetailActivity screen = buyFromDetail();

        assertEquals(screen.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void courseDetailsPurchaseThatTheServerHasNotReceivedLeavesTheCourseUnbought() throws Exception {
        // The gateway now answers paid under this payment id, but the server has no matching
        // payment, so the detail screen reports "Payment not received" and the course stays
        // unbought.
        PaymentGateway.payNext("pay_0001");

        CourseDetailActivity screen = buyFromDetail();

        assertEquals("Payment not received", snackbar(screen));
        assertFalse(screen.isFinishing());
    }

    private JsonArray addresses() throws Exception {
        // The server's saved addresses, read from data.studentAddress in the order it keeps them.
        return store.sendJson("GET", "v2/course/student/address", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("studentAddress");
    }

    private static String addressRow(Activity screen, int row) {
        // laidOut measures and lays out the list first; without that the row views would not exist
        // and getChildAt would return null.
        return ((TextView) laidOut(screen, R.id.addressList).getChildAt(row).findViewById(R.id.tv_shipment_address)).getText().toString();
    }

    @Test
    public void shippingAddressIsSavedListedAndHandedBackForTheOrder() throws Exception {
        // Flow: add an address through the form, check what the server stored and how the row
        // reads, try to save with nothing ticked, then tick the row and save to get its id back.
        ShipmentAddressActivity screen = open(ShipmentAddressActivity.class, new Intent());

        click(screen, R.id.add_button);
        type(screen, R.id.etFullName, "Asha Rao");
        type(screen, co.april2019.raksha.R.id.et_mobile, "9876543210");
        type(screen, R.id.etAddressLine1, "12 Lake Road");
        type(screen, R.id.etCityDistrict, "Pune");
        type(screen, R.id.etPinCode, "411001");
        ((TextView) screen.findViewById(R.id.tvStateSelection)).setText("Maharashtra");
        click(screen, R.id.save_button);

        JsonObject held = addresses().get(0).getAsJsonObject();
        assertEquals("9876543210", held.get("phoneNumber").getAsString());
        // The row joins name, first line, city, state and pin code with ", ".
        assertEquals("Asha Rao, 12 Lake Road, Pune, Maharashtra, 411001", addressRow(screen, 0));
        // Saving from the list with no row ticked does not finish the screen; it asks for a
        // selection.
        click(screen, R.id.save_button);
        assertEquals(screen.getString(R.string.select_an_address), snackbar(screen));
        click(laidOut(screen, R.id.addressList).getChildAt(0).findViewById(R.id.rb_select_address));
        click(screen, R.id.save_button);

        assertTrue(screen.isFinishing());
        // The -1 default makes a missing PARAM_ADDRESS_ID fail the comparison with the saved id.
        assertEquals(held.get("id").getAsInt(), shadowOf(screen).getResultIntent().getIntExtra("PARAM_ADDRESS_ID", -1));
    }

    @Test
    public void shippingAddressIsEditedAndDeleted() throws Exception {
        store.send("POST", "v2/course/student/address", "{\"name\":\"Asha Rao\",\"addressLine1\":\"12 Lake Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pincode\":\"411001\"}");
        ShipmentAddressActivity screen = open(ShipmentAddressActivity.class, new Intent());

        // Editing reopens the form with the saved values, so changing one line and saving updates
        // both the server record and the list row.
        click(laidOut(screen, R.id.addressList).getChildAt(0).findViewById(R.id.tv_shipment_edit));
        type(screen, R.id.etAddressLine1, "4 Hill Street");
        click(screen, R.id.save_button);
        assertEquals("4 Hill Street", addresses().get(0).getAsJsonObject().get("addressLine1").getAsString());
        assertEquals("Asha Rao, 4 Hill Street, Pune, Maharashtra, 411001", addressRow(screen, 0));

        // Deleting removes the record on the server and also takes the row out of the list on
        // screen.
        click(laidOut(screen, R.id.addressList).getChildAt(0).findViewById(R.id.tv_address_delete));
        assertEquals(0, addresses().size());
        assertEquals(0, laidOut(screen, R.id.addressList).getChildCount());
    }

    @Test
    public void theDefaultAddressEditedStaysTheDefault() throws Exception {
        // The address starts as the selected one (isSelected 1), and that flag must still be 1
        // after an edit of a different field.
        store.send("POST", "v2/course/student/address", "{\"name\":\"Asha Rao\",\"addressLine1\":\"12 Lake Road\",\"city\":\"Pune\",\"pincode\":\"411001\",\"isSelected\":1}");
        ShipmentAddressActivity screen = open(ShipmentAddressActivity.class, new Intent());
        click(laidOut(screen, R.id.addressList).getChildAt(0).findViewById(R.id.tv_shipment_edit));
        type(screen, R.id.etAddressLine1, "4 Hill Street");
        click(screen, R.id.save_button);
        assertEquals(1, addresses().get(0).getAsJsonObject().get("isSelected").getAsInt());
    }

    @Test
    public void shippingAddressWithAPercentSignIsListedAsItIs() throws Exception {
        // A '%' in the address must reach the row text unchanged.
        store.send("POST", "v2/course/student/address", "{\"name\":\"Asha Rao\",\"addressLine1\":\"100% Lane\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pincode\":\"411001\"}");
        ShipmentAddressActivity screen = open(ShipmentAddressActivity.class, new Intent());

        assertEquals("Asha Rao, 100% Lane, Pune, Maharashtra, 411001", addressRow(screen, 0));
    }

    @Test
    public void allFiltersSearchesAFiltersOptionsAndHandsBackTheTicked() throws Exception {
        // Filters are stored for the "recommend" screen; the screen is opened for type 2 only, so
        // Language's three options are listed and Level's option is not.
        store.send("PUT", "v2/course/filters?screenName=recommend", "[{\"name\":\"Language\",\"typeId\":2,\"list\":[{\"id\":1,\"name\":\"English\"},"
                + "{\"id\":2,\"name\":\"Hindi\"},{\"id\":3,\"name\":\"Bengali\"}]},{\"name\":\"Level\",\"typeId\":3,\"list\":[{\"id\":9,\"name\":\"Beginner\"}]}]");
        AllFiltersActivity screen = open(AllFiltersActivity.class, new Intent(Backend.app(), AllFiltersActivity.class)
                .putExtra("EXTRA_TYPE_ID", 2).putExtra("EXTRA_TITLE", "Language").putExtra("POSITION", 4));
        assertEquals("English,Hindi,Bengali", listed(screen));

        ((EditText) screen.findViewById(R.id.et_search)).setText("hin");
        // Idling lets the search text take effect before the list is read; "hin" leaves only
        // "Hindi".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hindi", listed(screen));
        // Position 0 of the filtered list is Hindi, option id 2, so the ticked map comes back
        // keyed [2].
        shadowOf((ListView) screen.findViewById(R.id.list_items)).performItemClick(0);
        click(screen, R.id.btn_done);

        Intent back = shadowOf(screen).getResultIntent();
        // POSITION goes out as 4 and must come back unchanged, so the caller can tell which filter
        // the answer belongs to.
        assertEquals(4, back.getIntExtra("POSITION", -1));
        @SuppressWarnings("unchecked")
        HashMap<Integer, NameId> ticked = (HashMap<Integer, NameId>) back.getSerializableExtra("SELECTED_IDS");
        assertEquals("[2]", ticked.keySet().toString());
    }

    private CoursesTabFragment openTab(String tab) {
        // The fragment is hosted in a bare BaseActivity; commitNow attaches it at once, and the
        // idle lets its course load finish before the caller reads the list.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CoursesTabFragment page = CoursesTabFragment.Companion.newInstance(new Gson().fromJson(tab, TabModel.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void tabsCategoryFilterNarrowsItsCourses() throws Exception {
        // Tab 1 holds Algebra (category 5) and Geometry (category 6); Optics is in tab 2, so the
        // tab starts with 2 courses.
        post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\",\"categoryId\":5}");
        post("v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":\"1\",\"categoryId\":6}");
        post("v2/course", "{\"name\":\"Optics\",\"tabCategoryId\":\"2\",\"categoryId\":5}");
        CoursesTabFragment page = openTab("{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"filters\":[],\"categories\":[{\"id\":5,\"name\":\"Algebra\"},{\"id\":6,\"name\":\"Geometry\"}]}");
        RecyclerView courses = page.requireView().findViewById(R.id.rv_courses);
        assertEquals(2, courses.getAdapter().getItemCount());

        page.requireView().findViewById(R.id.iv_filter).performClick();
        // The filter sheet is shown as a dialog, so its views are found through the latest dialog
        // rather than the fragment.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_categories);
        ((CompoundButton) ((ViewGroup) sheet).getChildAt(0).findViewById(R.id.cb_filter)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, courses.getAdapter().getItemCount());
    }

    @Test
    public void tabsCourseOpensItsDetail() throws Exception {
        int id = post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");
        CoursesTabFragment page = openTab("{\"tabName\":\"Maths\",\"tabCategory\":\"1\"}");

        // A tap on a course row opens the online batch detail, carrying the course's id and name.
        click(laidOut(page.requireView(), R.id.rv_courses).getChildAt(0).findViewById(R.id.rv_main));

        Intent detail = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(OnlineBatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("PARAM_COURSE_ID", -1));
        assertEquals("Algebra", detail.getStringExtra("PARAM_COURSE_NAME"));
    }

    @Test
    public void tabWithoutFiltersOrCategoriesHidesTheFilterButton() throws Exception {
        post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");

        CoursesTabFragment page = openTab("{\"tabName\":\"Maths\",\"tabCategory\":\"1\"}");

        // With neither filters nor categories, the filter icon is INVISIBLE rather than GONE, and
        // the course is still listed.
        assertEquals(View.INVISIBLE, page.requireView().findViewById(R.id.iv_filter).getVisibility());
        assertEquals(1, ((RecyclerView) page.requireView().findViewById(R.id.rv_courses)).getAdapter().getItemCount());
    }

    @Test
    public void tabsCourseWithALabelButNoColourIsListed() throws Exception {
        // The label has text but no colour; the row must still bind and show "Bestseller".
        post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\",\"label\":{\"text\":\"Bestseller\"}}");

        CoursesTabFragment page = openTab("{\"tabName\":\"Maths\",\"tabCategory\":\"1\"}");

        assertTrue(shows(laidOut(page.requireView(), R.id.rv_courses).getChildAt(0), "Bestseller"));
    }

    private JsonArray orders() throws Exception {
        // A GET on the order-create path lists the orders the server has created so far.
        return store.sendJson("GET", "v2/course/order/create", null).getAsJsonArray();
    }

    @Test
    public void studentSeesTheOverviewAndBuyingStopsAtTheUnpaidAnswer() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent(Backend.app(), OnlineBatchDetailActivity.class)
                .putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_COURSE_NAME", "Organic chemistry"));
        assertEquals("Organic chemistry", ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());
        // As a student, the publish button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_publish).getVisibility());

        click(screen, R.id.btn_buy);
        // Buying creates the order before the gateway answers, so one order exists even though the
        // payment is unpaid.
        Intent paid = payOnGateway(screen, "49900");

        JsonArray held = orders();
        assertEquals(1, held.size());
        assertEquals(49900, held.get(0).getAsJsonObject().get("currentAmount").getAsLong());
        // The order id passed to the pay screen must be the gateway order id the server stored on
        // that order.
        assertEquals(held.get(0).getAsJsonObject().get("gatewayOrderId").getAsString(), paid.getStringExtra("PARAM_GATEWAY_ORDER_ID"));
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.payment_cancelled)));
        // After the unpaid answer, the buy button stays, downloads stay off and the course stays
        // locked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_buy).getVisibility());
        assertFalse(screen.isDownloadEnabled());
        assertTrue(screen.isCourseLocked());
    }

    @Test
    public void studentsCoursePaidOnTheGatewayIsBought() throws Exception {
        // The signed-in user's id is kept so the server's enrolments can be queried for this buyer
        // afterwards.
        String buyer = store.signedIn("9000000031", "Asha Rao").getAsJsonObject("user").get("id").getAsString();
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));
        // Queued before the tap, this paid answer leads the server to count the course as bought.
        PaymentGateway.payNext("pay_organic");

        click(screen, R.id.btn_buy);
        payOnGateway(screen, "49900");

        assertEquals(screen.getString(R.string.course_purchased), ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_buy).getVisibility());
        // Exactly one enrolment, for this course, shows the purchase was recorded for the
        // signed-in buyer.
        JsonArray bought = store.sendJson("GET", "standin/enrolments?userId=" + buyer, null).getAsJsonArray();
        assertEquals(1, bought.size());
        assertEquals(id, bought.get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void tutorPublishesFeaturesSetsResellPermissionsAndDeletesTheCourse() throws Exception {
        // As a tutor, the overview hides buy and offers publish, feature, permissions and delete.
        store.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        Intent intent = new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id)
                .putParcelableArrayListExtra("PARAM_SHARED_PERM", new java.util.ArrayList<>(java.util.List.of(
                        new Gson().fromJson("{\"key\":\"canResell\",\"status\":0,\"label\":\"Resell\"}", co.valmera.app.data.model.videostore.overview.ResellPermissionModel.class))));
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, intent);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_buy).getVisibility());

        click(screen, R.id.btn_publish);
        click(screen, R.id.btn_feature);
        // Publishing sets status to 1 and featuring sets isFeatured to 1 on the server.
        assertEquals(1, course(id).get("status").getAsInt());
        assertEquals(1, course(id).get("isFeatured").getAsInt());

        click(screen, R.id.btn_permissions);
        // Peeked rather than consumed, because its request code is needed again when the result is
        // delivered by hand below.
        Intent edit = shadowOf(screen).peekNextStartedActivityForResult().intent;
        CourseResellPermissionsActivity permissions = open(CourseResellPermissionsActivity.class, new Intent(edit));
        RecyclerView rows = permissions.findViewById(R.id.rv_permissions);
        // Measuring and laying out makes the list create its rows; without that, getChildAt(0) is
        // null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        CompoundButton toggle = firstSwitch(rows.getChildAt(0));
        toggle.performClick();
        click(permissions, R.id.btn_save);
        // the result as the system hands it back (ShadowActivity.receiveResult does not reach this screen's onActivityResult)
        java.lang.reflect.Method result = OnlineBatchDetailActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, shadowOf(screen).peekNextStartedActivityForResult().requestCode, Activity.RESULT_OK, shadowOf(permissions).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The permission change reaches the server only after the overview handles the permissions
        // screen's result.
        assertEquals(1, course(id).getAsJsonObject("sharedPermissions").get("canResell").getAsInt());

        click(screen, R.id.btn_delete);
        assertTrue(screen.isFinishing());
        // After delete the course GET must fail with a 404; reaching the throw means the server
        // still returned the course.
        try {
            course(id);
            throw new AssertionError("the course is still held");
        } catch (java.io.FileNotFoundException gone) {
            // 404: deleted
        }
    }

    /**
     * Depth-first, in child order: returns the view itself if it is a CompoundButton, otherwise
     * the first one found among its descendants, or null when there is none.
     */
    private static CompoundButton firstSwitch(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void courseContentIsListedAndBuyingItStopsAtTheUnpaidAnswer() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkanes\",\"type\":2}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkenes\",\"type\":2}");
        // PARAM_AMOUNT is put as an int here, while the detail screen above was given a long.
        ContentActivity screen = open(ContentActivity.class, new Intent(Backend.app(), ContentActivity.class)
                .putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900).putExtra("PARAM_FOLDER_NAME", "Content"));
        RecyclerView items = screen.findViewById(R.id.rv_content);
        assertEquals(2, items.getAdapter().getItemCount());
        // Two content items give two rows, and an unbought course shows the buy button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_buy).getVisibility());

        click(screen, R.id.btn_buy);
        payOnGateway(screen, "49900");

        assertEquals(1, orders().size());
        // The unpaid answer leaves one order on the server, the cancelled text on screen, the buy
        // button in place and the course locked.
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.payment_cancelled)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_buy).getVisibility());
        assertTrue(screen.isCourseLocked());
    }

    @Test
    public void courseUpdatesAreListedAndAccepted() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkanes\",\"type\":2}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkenes\",\"type\":2}");
        // PARAM_TAB carries the updates tab's label, so the screen opens on the updates list with
        // both content items.
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id)
                .putExtra("PARAM_COURSE_NAME", "Organic chemistry").putExtra("PARAM_TAB", Backend.app().getString(R.string.view_pager_batch_details_updates)));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_content_updates)).getAdapter().getItemCount());

        click(screen, R.id.btn_accept_updates);

        // Accepting clears the course's content updates on the server, and the empty view is then
        // shown.
        assertEquals(0, store.sendJson("GET", "v2/course/content/updates/get/" + id, null).getAsJsonObject()
                .getAsJsonObject("courseUpdateBaseModel").getAsJsonArray("contentUpdates").size());
        assertEquals(View.VISIBLE, screen.findViewById(co.april2019.raksha.R.id.ll_no_content).getVisibility());
    }

    @Test
    public void contentShowsTheCoursesCoupon() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        // A 10% coupon for all courses; the content screen for a 1000-priced course shows it as
        // "10% off".
        addCoupon("TEN", "PERCENT", 10, 1);

        ContentActivity screen = open(ContentActivity.class, new Intent(Backend.app(), ContentActivity.class).putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 100000));

        assertEquals("10% off", snackbar(screen));
    }

    /**
     * Creates a coupon through the graph endpoint's mutation, named after its code plus " off" and
     * always active; values are inserted without escaping.
     */
    private void addCoupon(String code, String type, double amount, int allCourses) throws Exception {
        store.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"name\":\"" + code + " off\",\"code\":\"" + code
                + "\",\"discountType\":\"" + type + "\",\"amount\":" + amount + ",\"isActive\":1,\"isApplicableToAllCourses\":" + allCourses + "}}");
    }

    /**
     * Reads data.coupon.redeemCount for a code, showing how many times the server counts it as
     * applied.
     */
    private int redeemed(String code) throws Exception {
        return store.sendJson("POST", "cams/graph-api", "{\"query\":\"query { coupon(code) }\",\"variables\":{\"code\":\"" + code + "\"}}")
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("coupon").get("redeemCount").getAsInt();
    }

    @Test
    public void overviewListsTheCoursesCouponsAppliesOneAndRemovesIt() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        addCoupon("TEN", "PERCENT", 10, 1);
        addCoupon("FLAT", "FIXED", 200, 1);
        addCoupon("POEM", "FIXED", 50, 0);
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id));
        // Only coupons for all courses are listed, one per line in creation order, so POEM (0) is
        // left out.
        assertEquals("TEN\nFLAT", ((TextView) screen.findViewById(R.id.tv_coupons)).getText().toString());
        EditText coupon = screen.findViewById(R.id.et_coupon);
        assertEquals("FLAT", coupon.getHint().toString());

        coupon.setText("TEN");
        click(screen, R.id.tv_apply);
        // Applying TEN raises its redeem count to 1; removing it brings the count back to 0 and
        // clears the field.
        assertEquals(1, redeemed("TEN"));

        click(screen, R.id.tv_remove_coupon);
        assertEquals(0, redeemed("TEN"));
        assertEquals("", coupon.getText().toString());
    }

    @Test
    public void overviewShowsTheServersRefusalOfACoupon() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        addCoupon("POEM", "FIXED", 50, 0);
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id));

        ((EditText) screen.findViewById(R.id.et_coupon)).setText("POEM");
        click(screen, R.id.tv_apply);

        // The server's refusal text must appear on screen, and the refused code is never counted.
        assertTrue(shows(screen.getWindow().getDecorView(), "This coupon cannot be used for this course"));
        assertEquals(0, redeemed("POEM"));
    }

    @Test
    public void bundleCourseIsPickedAndHandedBackForTheCheckout() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"description\":\"Limits and series\",\"price\":1000}");
        StringBuilder more = new StringBuilder();
        // Thirty extra courses (ids 101 to 130) after Algebra (id 77) make the list much taller
        // than the 300-pixel window used next, so scrolling recycles rows.
        for (int i = 1; i <= 30; i++) more.append(",{\"id\":").append(100 + i).append(",\"name\":\"Geometry ").append(i).append("\",\"price\":300}");
        store.send("PUT", "v2/course/recommended/courses?courseId=" + id, "{\"heading\":{\"text\":\"Buy together\"},\"keys\":[[{\"id\":" + id
                + ",\"name\":\"Calculus\",\"price\":1000}]],\"value\":[[{\"id\":77,\"name\":\"Algebra\",\"price\":500}" + more + "]]}");
        RecommendBundleCourseActivity screen = open(RecommendBundleCourseActivity.class, new Intent(Backend.app(), RecommendBundleCourseActivity.class).putExtra("PARAM_COURSE_ID", id));
        RecyclerView rows = screen.findViewById(R.id.rv_bundle);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 300);
        // rows bound again after a scroll keep their own course
        rows.scrollBy(0, 5000);
        rows.scrollBy(0, -5000);
        assertTrue(shows(rows.getChildAt(1), "Calculus") && shows(rows.getChildAt(1), "Limits and series"));
        assertFalse(shows(rows, "null"));
        // The list is laid out again 3000 tall, so the row for Algebra exists to be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertFalse(screen.findViewById(R.id.btn_done).isEnabled());
        View algebra = null;
        // Keeps the last row showing "Algebra"; if none does, algebra stays null and the click
        // below throws.
        for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), "Algebra")) algebra = rows.getChildAt(i);

        algebra.findViewById(co.april2019.raksha.R.id.iv_course_cart_status).performClick();
        // Done is disabled until a course is picked; picking Algebra enables it, and the result
        // lists only its id, 77.
        assertTrue(screen.findViewById(R.id.btn_done).isEnabled());
        click(screen, R.id.btn_done);

        assertEquals("[77]", shadowOf(screen).getResultIntent().getIntegerArrayListExtra("PARAM_ITEM_IDS").toString());
    }

    @Test
    public void aBundleCoursesAddButtonTurnsToRemoveAndItsStruckPriceStays() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        store.send("PUT", "v2/course/recommended/courses?courseId=" + id, "{\"keys\":[[{\"id\":" + id
                + ",\"name\":\"Calculus\",\"price\":1000,\"finalPrice\":800,\"discount\":200}]]}");
        RecommendBundleCourseActivity screen = open(RecommendBundleCourseActivity.class, new Intent(Backend.app(), RecommendBundleCourseActivity.class).putExtra("PARAM_COURSE_ID", id));
        RecyclerView rows = laidOut(screen, R.id.rv_bundle);
        View row = rows.getChildAt(1);
        TextView select = row.findViewById(co.april2019.raksha.R.id.tv_course_cart_status);
        TextView struck = row.findViewById(co.april2019.raksha.R.id.tv_striked_price_text);
        String price = struck.getText().toString();
        assertEquals("Add", select.getText().toString());

        row.findViewById(co.april2019.raksha.R.id.iv_course_cart_status).performClick();
        // Laying out again rebinds the row after the tap, so its text is read fresh from the
        // list's child.
        laidOut(screen, R.id.rv_bundle);

        row = rows.getChildAt(1);
        assertEquals("Remove", ((TextView) row.findViewById(co.april2019.raksha.R.id.tv_course_cart_status)).getText().toString());
        assertEquals(price, ((TextView) row.findViewById(co.april2019.raksha.R.id.tv_striked_price_text)).getText().toString());
        // Holding a "1" shows that the struck price is still the full 1000 and not the 800 final
        // price.
        assertTrue(price.contains("1"));
    }

    @Test
    public void aBundleCourseWhoseTagHasNoTriangleColourIsListedWithItsTag() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\"}");
        // The tag has text but no triangle colour; the row must still bind and show both the name
        // and the tag.
        store.send("PUT", "v2/course/recommended/courses?courseId=" + id, "{\"keys\":[[{\"id\":" + id + ",\"name\":\"Calculus\",\"tag\":{\"text\":\"Bestseller\"}}]]}");
        RecommendBundleCourseActivity screen = open(RecommendBundleCourseActivity.class, new Intent(Backend.app(), RecommendBundleCourseActivity.class).putExtra("PARAM_COURSE_ID", id));
        RecyclerView rows = screen.findViewById(R.id.rv_bundle);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);

        assertTrue(shows(rows, "Calculus") && shows(rows, "Bestseller"));
    }

    /** The dynamic store page of the graph's store tabs, on a screen, its tabs asked for. */
    private app.presenter.factory.DynamicStoreFragment dynamicStore() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The query and flag are passed as they stand; onRetry starts the load, and the idle lets
        // it finish before the caller reads the tabs.
        app.presenter.factory.DynamicStoreFragment page = app.presenter.factory.DynamicStoreFragment.Companion.newInstance(
                "query { withAuth(token: $token) { storeTabs { name tabCategoryId } } }", true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onRetry();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void dynamicStoreShowsOneTabPerGraphTab() throws Exception {
        store.send("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\"},{\"tabName\":\"Physics\",\"tabCategory\":\"2\"}]");
        app.presenter.factory.DynamicStoreFragment page = dynamicStore();

        com.google.android.material.tabs.TabLayout tabs = page.requireView().findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Each entry in the stored tab list becomes one tab, in order, so tab 1 is "Physics".
        assertEquals(2, tabs.getTabCount());
        assertEquals("Physics", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void dynamicStoreInUpdateModeShowsItsErrorPageAndRetries() throws Exception {
        store.send("PUT", "v2/course/coursesTabList", "[{\"tabName\":\"Maths\",\"tabCategory\":\"1\"},{\"tabName\":\"Physics\",\"tabCategory\":\"2\"}]");
        // A one-element array lets the route read a flag that the test clears later, since a
        // lambda can only capture effectively final locals.
        boolean[] updating = {true};
        store.server.route("POST /cams/graph-api", (q, b) -> {
            // While the flag is set, every graph call fails with 510 "Updating", which the page
            // shows as its update-mode error.
            if (updating[0]) throw new standin.BackendServer.Failure(510, "Updating");
            return null;
        });
        app.presenter.factory.DynamicStoreFragment page = dynamicStore();

        View error = page.requireView().findViewById(R.id.ll_retry_layout_new);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(shows(error, page.getString(R.string.update_mode_on)));
        click(error.findViewById(R.id.button_offline));
        // The offline button on the error page opens the downloads screen.
        assertEquals(co.valmera.app.ui.common.offline.download.OfflineDownloadActivity.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        updating[0] = false;
        // With the flag cleared, retry loads the tabs: the error layout goes GONE and both tabs
        // appear.
        click(error.findViewById(R.id.button_retry));

        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) page.requireView().findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void contentsDocumentIsDownloadedAndOpensFromTheDevice() throws Exception {
        byte[] pdf = "%PDF-1.4 notes".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        // A free, downloadable pdf whose address points at the bytes just uploaded, so the
        // download can be checked byte for byte.
        int notes = post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Notes\",\"type\":3,\"format\":\"pdf\",\"locked\":0,\"isDownloadable\":1,"
                + "\"isAllowOutSideAppPdfDownload\":0,\"url\":\"" + served("pdf", pdf) + "\"}");
        // Storage permissions are granted up front, so the download is not stopped by a permission
        // request.
        shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentActivity screen = open(ContentActivity.class, new Intent(Backend.app(), ContentActivity.class).putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));

        click(row(screen.findViewById(R.id.rv_content), 0).findViewById(R.id.iv_download_doc));
        Intent[] viewer = {null};
        // The assignment inside the condition keeps the started intent, so it can be read once the
        // wait ends.
        testsupport.Screens.waitFor(() -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(co.valmera.app.ui.common.pdfview.PdfViewerActivity.class.getName(), viewer[0].getComponent().getClassName());
        assertTrue(java.util.Arrays.equals(pdf, java.nio.file.Files.readAllBytes(new java.io.File(viewer[0].getStringExtra("PARAM_DOC_FILE")).toPath())));
        // The device's offline report is sent after the download, so it is polled until it lists
        // an entry.
        testsupport.Screens.waitFor(() -> store.sendJson("GET", "v2/course/content/device/offline", null).getAsJsonObject().getAsJsonArray("data").size() > 0);
        JsonObject reported = store.sendJson("GET", "v2/course/content/device/offline", null).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(notes, reported.get("contentId").getAsInt());

        // the download is listed under its course, whose files screen shows it
        co.valmera.app.ui.common.offline.download.OfflineDownloadActivity downloads = open(co.valmera.app.ui.common.offline.download.OfflineDownloadActivity.class, new Intent());
        // The downloads screen lists the course with its file count of 1, and tapping it opens the
        // files screen that lists the document.
        assertEquals(downloads.getString(R.string.course_downloads, "Organic chemistry", 1), listed(downloads));
        shadowOf((android.widget.ListView) downloads.findViewById(R.id.list_items)).performItemClick(0);
        co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity files = open(co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity.class, shadowOf(downloads).getNextStartedActivity());
        assertTrue(shows(laidOut(files, R.id.rv_downloads), "Notes"));
    }

    /** The file uploaded to the stand-in's storage: the address it is served at. */
    private String served(String ext, byte[] bytes) throws Exception {
        // Asks the server for a signed upload address for the extension, PUTs the bytes there and
        // expects 200; the part before '?' is the address that content rows point to, so the
        // signed address must contain a query string.
        String upload = store.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"" + ext + "\"}]}").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(upload).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(bytes);
        assertEquals(200, put.getResponseCode());
        return upload.substring(0, upload.indexOf('?'));
    }

    @Test
    public void contentsZipIsDownloadedInTheBackgroundIntoTheDownloadsFolder() throws Exception {
        // as the work library's start-up provider does in the app; the process named as on a device (Robolectric's application info has no process name)
        androidx.work.WorkManager.initialize(Backend.app(), new androidx.work.Configuration.Builder().setDefaultProcessName(Backend.app().getPackageName()).build());
        byte[] zip = {'P', 'K', 3, 4, 9};
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        // A content item with format "zip" and no download flags; tapping download saves it in the
        // background rather than opening a viewer.
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Sheets.zip\",\"type\":3,\"format\":\"zip\",\"locked\":0,\"url\":\"" + served("zip", zip) + "\"}");
        shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentActivity screen = open(ContentActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));

        click(row(screen.findViewById(R.id.rv_content), 0).findViewById(R.id.iv_download_doc));
        // The download finishes on the work library's thread, so the toast is polled for rather
        // than read straight away.
        testsupport.Screens.waitFor(() -> "Sheets.zip Downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Sheets.zip Downloaded successfully", ShadowToast.getTextOfLatestToast());
        // The file is saved in the app's external Downloads folder under the content's name, with
        // exactly the uploaded bytes.
        java.io.File saved = new java.io.File(Backend.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "Sheets.zip");
        assertTrue(java.util.Arrays.equals(zip, java.nio.file.Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void courseShowsItsTabsInTheAdminsOrderOnceItArrives() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        // The admin's order is Lessons, Updates, About; Updates is inactive, so two tabs are
        // shown, with Lessons first.
        store.send("PUT", "v2/course/courseTabList/" + id, "[{\"id\":2,\"label\":\"Lessons\",\"isActive\":1},{\"id\":3,\"label\":\"Updates\",\"isActive\":0},{\"id\":1,\"label\":\"About\",\"isActive\":1}]");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tl_tabs);
        testsupport.Screens.waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Lessons", tabs.getTabAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The first tab (Lessons) fills the container with the content fragment; selecting tab 1
        // (About) replaces it with the overview fragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof app.course.content.CourseContentFragment);

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof app.videostore.overview.CourseOverviewFragment);
    }

    private View row(RecyclerView items, int position) {
        // Lays the list out 3000 pixels tall so the holder for the position exists; a row beyond
        // that height would give a null holder and fail on itemView.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 3000);
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void contentOpensAFolderAFreeDocumentInTheViewerAndLocksTheRest() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        int folder = post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Chapter 1\",\"type\":1}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Syllabus\",\"type\":3,\"format\":\"pdf\",\"locked\":0,\"url\":\"https://cdn.example.org/syllabus.pdf\"}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Notes\",\"type\":3,\"format\":\"pdf\",\"locked\":1,\"url\":\"https://cdn.example.org/notes.pdf\"}");
        ContentActivity screen = open(ContentActivity.class, new Intent(Backend.app(), ContentActivity.class).putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));
        RecyclerView items = screen.findViewById(R.id.rv_content);

        // A folder row opens another content screen for that folder and records an open event with
        // the folder's id and content type 1.
        row(items, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(folder, next.getIntExtra("PARAM_FOLDER_ID", -1));
        JsonObject opened = store.sendJson("GET", "v2/event/" + id, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(folder, opened.get("contentId").getAsInt());
        assertEquals(1, opened.get("contentType").getAsInt());

        // A free document opens the pdf viewer with its address.
        row(items, 1).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(co.valmera.app.ui.common.pdfview.PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://cdn.example.org/syllabus.pdf", next.getStringExtra("PARAM_DOC_URL"));

        // A locked row starts no screen; it shows a dialog with a purchase button.
        row(items, 2).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_purchase) != null);
    }

    @Test
    public void overviewShowsUpcomingLivesLikesTheCourseAndAddsItToTheLibrary() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        // The upcoming live posted for this course is shown by title on the overview.
        post("v2/course/live/upcoming", "{\"courseId\":" + id + ",\"title\":\"Doubt session\"}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id));
        assertEquals("Doubt session", ((TextView) screen.findViewById(R.id.tv_lives)).getText().toString());

        // Liking sets liked to 1 on the server and shows "Course liked"; adding to the library
        // sets inLibrary to 1 and updates the details text.
        click(screen, R.id.btn_like);
        assertEquals(1, course(id).get("liked").getAsInt());
        assertTrue(shows(screen.getWindow().getDecorView(), "Course liked"));

        click(screen, R.id.btn_add_library);
        assertEquals(1, course(id).get("inLibrary").getAsInt());
        assertEquals(screen.getString(R.string.course_added_to_library), ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());
    }

    @Test
    public void studentJoinsTheOverviewsUpcomingLive() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        // The session id comes from the create reply; the student is then registered for it and
        // the upcoming entry points to it.
        int live = store.sendJson("POST", "v2/live/classes/createSession", "{\"title\":\"Doubt session\",\"entityId\":" + id + "}")
                .getAsJsonObject().getAsJsonObject("data").get("liveSessionId").getAsInt();
        store.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + live + "}");
        post("v2/course/live/upcoming", "{\"courseId\":" + id + ",\"title\":\"Doubt session\",\"liveSessionId\":" + live + ",\"scheduleTime\":1}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));
        // The upcoming live is read from the first page of the view pager.
        View page = ((ViewGroup) screen.findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals("Doubt session", ((TextView) page.findViewById(R.id.tv_upcoming_live_title)).getText().toString());

        View join = page.findViewById(R.id.tv_trial_go_live);
        assertEquals(View.VISIBLE, join.getVisibility());

        click(join);

        // Joining marks the session as joined on the server and confirms it in a snackbar.
        assertEquals(1, store.sendJson("GET", "v2/live/classes/" + live, null).getAsJsonObject().getAsJsonObject("data").get("joined").getAsInt());
        assertEquals(screen.getString(R.string.live_class_joined), snackbar(screen));
    }

    /** The signed-in tutor's course overview, as the course's link opens it. */
    private org.robolectric.android.controller.ActivityController<OnlineBatchDetailActivity> tutorsOverview(int id) throws Exception {
        // The controller is returned rather than the activity, so a test can pause and resume the
        // screen later.
        org.robolectric.android.controller.ActivityController<OnlineBatchDetailActivity> overview = Robolectric.buildActivity(OnlineBatchDetailActivity.class,
                new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return overview;
    }

    @Test
    public void tutorEditsAnUpcomingLiveOfTheOverview() throws Exception {
        store.signedIn("9822200061", "Mr Rao");
        store.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        // 86,400,000 ms puts the session one day ahead of now.
        long at = System.currentTimeMillis() + 86400000L;
        int live = store.sendJson("POST", "v2/live/classes/createSession", "{\"title\":\"Doubt session\",\"entityId\":" + id + ",\"type\":2,\"isSchedule\":1,\"scheduleTime\":" + at + ",\"isWeb\":1}")
                .getAsJsonObject().getAsJsonObject("data").get("liveSessionId").getAsInt();
        post("v2/course/live/upcoming", "{\"courseId\":" + id + ",\"title\":\"Doubt session\",\"liveSessionId\":" + live + ",\"scheduleTime\":" + at
                + ",\"metadata\":{\"canEdit\":1}}");
        OnlineBatchDetailActivity screen = tutorsOverview(id).get();

        click(((ViewGroup) screen.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.ll_upcoming_overview));
        AgoraLiveClassesActivity edit = open(AgoraLiveClassesActivity.class, shadowOf(screen).getNextStartedActivity());
        // The expected text uses the default date-time format of the test's locale, and the edit
        // screen's schedule label is polled until it matches.
        String shown = java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(at));
        testsupport.Screens.waitFor(() -> shown.contentEquals(((TextView) edit.findViewById(R.id.tv_schedule_time)).getText()));
        // The schedule and web boxes come up checked from isSchedule 1 and isWeb 1.
        assertTrue(((CompoundButton) edit.findViewById(R.id.cb_schedule)).isChecked() && ((CompoundButton) edit.findViewById(R.id.cb_web)).isChecked());
        type(edit, R.id.et_title, "Limits doubt session");
        click(edit, R.id.btn_save);

        assertTrue(edit.isFinishing());
        JsonObject held = store.sendJson("GET", "v2/live/classes/" + live, null).getAsJsonObject().getAsJsonObject("data");
        assertEquals("Limits doubt session", held.get("title").getAsString());
        assertEquals(at, held.get("scheduleTime").getAsLong());
        assertEquals(1, held.get("isSchedule").getAsInt());
        assertEquals(1, held.get("isWeb").getAsInt());
        // After saving, the session has the new title with its time and flags unchanged, and the
        // course still has exactly one session, so saving changed it rather than adding another.
        assertEquals(1, store.sendJson("GET", "standin/live/classes?entityId=" + id, null).getAsJsonArray().size());
    }

    @Test
    public void overviewsFacultiesRowListsTheFacultiesAddedFromItsAddItem() throws Exception {
        store.signedIn("9822200062", "Mr Rao");
        store.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":1000}");
        org.robolectric.android.controller.ActivityController<OnlineBatchDetailActivity> overview = tutorsOverview(id);
        OnlineBatchDetailActivity screen = overview.get();
        // Before any faculty is added, the row holds only the add item.
        View add = laidOut(screen, R.id.rv_faculties).getChildAt(0);
        assertTrue(shows(add, screen.getString(R.string.add_a_faculty)));

        click(add);
        StoreFacultiesActivity adding = open(StoreFacultiesActivity.class, shadowOf(screen).getNextStartedActivity());
        type(adding, R.id.et_tag_name, "9876543210");
        click(adding, R.id.btn_add);
        // The faculty is added in the background, so the test polls the course's co-owner list
        // until the number shows up.
        testsupport.Screens.waitFor(() -> store.send("GET", "v2/course/coowner/" + id, null).contains("9876543210"));
        click(adding, R.id.btn_done);
        // Pausing and resuming makes the overview reload its faculties row, which should then hold
        // the new faculty and the add item.
        overview.pause().resume();

        testsupport.Screens.waitFor(() -> laidOut(screen, R.id.rv_faculties).getChildCount() == 2);
        RecyclerView row = laidOut(screen, R.id.rv_faculties);
        assertTrue(shows(row.getChildAt(0), "9876543210") && shows(row.getChildAt(1), screen.getString(R.string.add_a_faculty)));
        // Each of the two items must take less than half the row's width.
        assertTrue(row.getChildAt(0).getWidth() < row.getWidth() / 2 && row.getChildAt(1).getWidth() < row.getWidth() / 2);
    }

    @Test
    public void overviewsInstalmentAlertChecksOutTheInstalmentAndIsSeenOnClose() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":6000,\"installmentAlert\":{\"heading\":\"Instalment due\",\"text\":\"Your second instalment is due\","
                + "\"alertState\":1,\"purchaseText\":\"Pay now\",\"purchaseAmount\":1500,\"activeInstallmentId\":2}}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));
        // The instalment alert opens as a fragment tagged "installment_alert" when the overview
        // shows.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("installment_alert").requireView();
        assertEquals("Instalment due", ((TextView) sheet.findViewById(R.id.tv_installment_title)).getText().toString());
        assertEquals("Pay now", ((TextView) sheet.findViewById(R.id.installment_button)).getText().toString());

        click(sheet.findViewById(R.id.installment_button));
        JsonObject order = orders().get(0).getAsJsonObject();
        // The order takes the alert's purchase amount, 1500, and its instalment id, 2; the pay
        // screen shows "1500" as given, unlike the course price, which shows a hundredfold.
        assertEquals(1500, order.get("currentAmount").getAsLong());
        assertEquals(2, order.get("installmentId").getAsInt());
        payOnGateway(screen, "1500");
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.payment_cancelled)));

        click(sheet.findViewById(R.id.close_button));
        // Closing the sheet records instalment 2 as alerted on the server and removes the sheet.
        assertEquals(2, course(id).get("alertedInstallmentId").getAsInt());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("installment_alert"));
    }

    @Test
    public void overviewsInstalmentAlertOpenAcrossARotationIsShownAgainAndSeenOnClose() throws Exception {
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":6000,\"installmentAlert\":{\"heading\":\"Instalment due\",\"text\":\"Your second instalment is due\","
                + "\"alertState\":1,\"purchaseText\":\"Pay now\",\"purchaseAmount\":1500,\"activeInstallmentId\":2}}");
        org.robolectric.android.controller.ActivityController<OnlineBatchDetailActivity> screen = Robolectric.buildActivity(OnlineBatchDetailActivity.class,
                new Intent(Backend.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", id)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("installment_alert") != null);

        // recreate destroys and rebuilds the activity as a rotation does; the sheet comes back
        // asynchronously, so the test polls for it.
        OnlineBatchDetailActivity rotated = screen.recreate().get();
        testsupport.Screens.waitFor(() -> rotated.getSupportFragmentManager().findFragmentByTag("installment_alert") != null);
        // Every alert sheet held after the rebuild must show the heading, so no blank copy is left
        // behind.
        for (androidx.fragment.app.Fragment shown : rotated.getSupportFragmentManager().getFragments()) {
            if (shown instanceof app.videostore.overview.InstallmentAlertSheet) assertTrue(shows(shown.requireView(), "Instalment due"));
        }
        View sheet = rotated.getSupportFragmentManager().findFragmentByTag("installment_alert").requireView();
        click(sheet.findViewById(R.id.close_button));
        assertEquals(2, course(id).get("alertedInstallmentId").getAsInt());
    }

    @Test
    public void overviewsInstalmentAlertRefusedForAnExpiredTokenIsSentAgain() throws Exception {
        // The first request to the alert route is refused for an expired token; closing still has
        // to end with the field stored, so the request is sent again.
        store.signedInAndExpiringOnce("POST /v2/course/installment/alert");
        store.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        int id = post("v2/course", "{\"name\":\"Calculus\",\"price\":6000,\"installmentAlert\":{\"heading\":\"Instalment due\",\"text\":\"Your second instalment is due\","
                + "\"alertState\":1,\"purchaseText\":\"Pay now\",\"purchaseAmount\":1500,\"activeInstallmentId\":2}}");
        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("installment_alert").requireView();

        click(sheet.findViewById(R.id.close_button));
        // The resend happens in the background, so the course is polled until the field appears.
        testsupport.Screens.waitFor(() -> course(id).has("alertedInstallmentId"));
        assertTrue(course(id).has("alertedInstallmentId"));
        assertEquals(2, course(id).get("alertedInstallmentId").getAsInt());
    }

    @Test
    public void overviewListsTheCoursesOfItsRelatedRow() throws Exception {
        post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");
        post("v2/course", "{\"name\":\"Optics\",\"tabCategoryId\":\"2\"}");
        // The footer's address lists tab 1's courses, so the related row shows Algebra and not
        // Optics.
        int id = post("v2/course", "{\"name\":\"Calculus\",\"footers\":[{\"title\":\"More in Maths\",\"url\":\"v2/courses?tabCategoryId=1\"}]}");

        OnlineBatchDetailActivity screen = open(OnlineBatchDetailActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id));

        assertEquals("Algebra", ((TextView) screen.findViewById(R.id.tv_related)).getText().toString());
    }

    @Test
    public void contentPlaysAFreeVideoAndOpensAFreeTestsInstructions() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkanes\",\"type\":2,\"locked\":0,\"url\":\"https://cdn.example.org/alkanes.m3u8\"}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Unit test\",\"type\":4,\"locked\":0,\"isTestNative\":1,\"testId\":9,\"totalAttempts\":-1}");
        shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentActivity screen = open(ContentActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));
        RecyclerView items = screen.findViewById(R.id.rv_content);

        // Tapping the thumbnail of the free video opens the player, with the content model
        // carrying the video's address.
        row(items, 0).findViewById(co.april2019.raksha.R.id.iv_thumbnail).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://cdn.example.org/alkanes.m3u8", ((co.valmera.app.data.model.videostore.content.ContentBaseModel) player.getSerializableExtra("PARAM_CONTENT")).url);

        // Tapping a free native test opens its instructions with test id 9.
        row(items, 1).performClick();
        Intent test = shadowOf(screen).getNextStartedActivity();
        assertEquals(co.valmera.app.ui.student.cms.instructions.InstructionsActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(9, test.getIntExtra("PARAM_TEST_ID", -1));
    }

    @Test
    public void tabsSortOrdersItsCourses() throws Exception {
        String tab = "{\"tabName\":\"Maths\",\"tabCategory\":\"1\",\"sortData\":[{\"id\":1,\"name\":\"Newest\"},{\"id\":2,\"name\":\"Name\",\"field\":\"name\"}]}";
        store.send("PUT", "v2/course/coursesTabList", "[" + tab + "]");
        post("v2/course", "{\"name\":\"Trigonometry\",\"tabCategoryId\":\"1\"}");
        post("v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\"}");
        CoursesTabFragment page = openTab(tab);
        // Before any sort, Trigonometry, posted first, heads the list.
        assertTrue(shows(laidOut(page.requireView(), R.id.rv_courses).getChildAt(0), "Trigonometry"));

        click(page.requireView().findViewById(co.april2019.raksha.R.id.iv_sortType));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The menu item's id is the sort id, so item 2 is "Name"; choosing it relabels the sort
        // and puts Algebra first.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Name", ((TextView) page.requireView().findViewById(R.id.tv_sort_type)).getText().toString());
        assertTrue(shows(laidOut(page.requireView(), R.id.rv_courses).getChildAt(0), "Algebra"));
    }

    @Test
    public void contentsFreeVideoIsSavedForOfflineViewing() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        int video = post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkanes\",\"type\":2,\"locked\":0,\"url\":\"https://cdn.example.org/alkanes.m3u8\"}");
        ContentActivity screen = open(ContentActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));

        click(row(screen.findViewById(R.id.rv_content), 0).findViewById(R.id.iv_download));

        // The record is looked up by the video's content id as a string.
        app.content.dao.ContentItem saved = store.dm.getItem(String.valueOf(video));
        // the record as the content screens write it: the name in url, the video's address in subtitle, the course in sortOrder
        assertEquals("Alkanes", saved.url);
        assertEquals("https://cdn.example.org/alkanes.m3u8", saved.subtitle);
        assertEquals(id, (int) saved.sortOrder);
    }

    @Test
    public void aDownloadFinishingAfterAnotherTapIsReportedWithItsOwnContent() throws Exception {
        int id = post("v2/course", "{\"name\":\"Organic chemistry\",\"price\":499}");
        int first = post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkanes\",\"type\":2,\"locked\":0,\"url\":\"https://cdn.example.org/alkanes.m3u8\"}");
        post("v2/course/content", "{\"courseId\":" + id + ",\"name\":\"Alkenes\",\"type\":2,\"locked\":0,\"url\":\"https://cdn.example.org/alkenes.m3u8\"}");
        // A download is tapped for each of two videos before either finishes.
        store.dm.setOfflineDeletionStartTime(1L);
        ContentActivity screen = open(ContentActivity.class, new Intent().putExtra("PARAM_COURSE_ID", id).putExtra("PARAM_AMOUNT", 49900));
        click(row(screen.findViewById(R.id.rv_content), 0).findViewById(R.id.iv_download));
        click(row(screen.findViewById(R.id.rv_content), 1).findViewById(R.id.iv_download));

        // the first video's download finishes after the second was tapped
        app.offline.manager.DownloadTracker tracker = ((co.valmera.app.ValmeraApplication) screen.getApplication()).getDownloadTracker();
        // Built for the first video's address, so the completion below belongs to that video.
        com.google.android.exoplayer2.offline.DownloadRequest request = new com.google.android.exoplayer2.offline.DownloadRequest.Builder(
                "https://cdn.example.org/alkanes.m3u8", android.net.Uri.parse("https://cdn.example.org/alkanes.m3u8")).build();
        // A completed download is delivered straight to the tracker's listener; the report must
        // name the first video's content and course, not those of the later tap.
        tracker.new DownloadManagerListener().onDownloadChanged(null, new com.google.android.exoplayer2.offline.Download(request,
                com.google.android.exoplayer2.offline.Download.STATE_COMPLETED, 0, 0, 100, 0, 0), null);
        shadowOf(Looper.getMainLooper()).idle();

        JsonArray reported = store.sendJson("GET", "v2/course/content/device/offline", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, reported.size());
        assertEquals(String.valueOf(first), reported.get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals(id, reported.get(0).getAsJsonObject().get("courseId").getAsInt());
    }
}
