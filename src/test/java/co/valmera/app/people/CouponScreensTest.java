/*
 * Drives the tutor's coupon screens under Robolectric against the backend rule, whose
 * cams/graph-api endpoint answers the coupon query, the fabricate mutation used to seed coupons,
 * and a redeem mutation. Creation runs through three screens in turn: discount and dates, then
 * name, code and limits, then courses or students. Each screen hands the coupon built so far to
 * the next through the intent it starts, and the test reopens that intent. Courses, batches,
 * students and filters are seeded with backend.send. Results are checked by querying the stored
 * coupon again, along with snackbars, toasts and the next started activity.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog2.DatePickerDialogFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.Backend;

/**
 * Coupons from their screens against the stand-in's GraphQL endpoint: creating one (discount, dates, courses or students,
 * picked through filters), changing its courses or students, its details, help, history, share.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {
    /**
     * A JUnit rule, so the backend is set up and torn down around every test.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The data manager reached through the rule is set to the tutor role before each test, so
        // every screen opened afterwards acts for a tutor.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Robolectric removes the intent it returns, so consecutive calls see successive starts; this
     * fails with a NullPointerException if nothing was started.
     */
    private static String opened(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the date on the screen's date picker dialog, as the tutor would. */
    private static void pickDate(CouponCreateDiscountType screen, int field, int year, int month, int day) {
        // The tap shows a DatePickerDialogFragment found by its TAG; its own OK view commits the
        // date, and idle() runs queued work so the field's text is set before the test reads it.
        click(screen, field);
        DatePickerDialogFragment picker = (DatePickerDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DatePickerDialogFragment.TAG);
        ((DatePicker) picker.requireView().findViewById(R.id.datePickerDialog)).updateDate(year, month, day);
        picker.requireView().findViewById(R.id.datePickerDialogOk).performClick();
        idle();
    }

    /**
     * Asks the GraphQL endpoint for one coupon, passing the code as a variable; for a code that no
     * longer exists the answer carries an errors member, which the delete test relies on.
     */
    private JsonObject coupon(String code) throws Exception {
        return JsonParser.parseString(backend.send("POST", "cams/graph-api", "{\"query\":\"query { coupon( }\",\"variables\":{\"code\":\"" + code + "\"}}"))
                .getAsJsonObject();
    }

    @Test
    public void tutorCreatesACourseCouponThroughItsThreeSteps() throws Exception {
        // The two courses are posted in this order; the stored coupon below is expected to name
        // the second, Geometry, by id 102.
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        backend.send("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":1,\"filterId\":\"\"}");

        CouponCreateDiscountType discount = open(CouponCreateDiscountType.class, new Intent());
        type(discount, R.id.et_amount, "15");
        click(discount, R.id.btn_next);
        // An amount alone is not enough: Next without dates shows the select-dates snackbar
        // instead of moving on.
        assertEquals(discount.getString(R.string.select_coupon_dates), snackbar(discount));
        // Month 0 is January, as DatePicker counts, so the end pick reads back as 2099-01-31 in
        // the field.
        pickDate(discount, R.id.tv_start_date, 2099, 0, 1);
        pickDate(discount, R.id.tv_end_date, 2099, 0, 31);
        assertEquals("2099-01-31", ((TextView) discount.findViewById(R.id.tv_end_date)).getText().toString());
        click(discount, R.id.btn_next);
        // Next starts the following step; that intent is handed to open() so its extras carry the
        // coupon built so far.
        Intent second = shadowOf(discount).getNextStartedActivity();
        assertEquals(CreateCoupon.class.getName(), second.getComponent().getClassName());

        CreateCoupon create = open(CreateCoupon.class, second);
        type(create, R.id.et_name, "New year offer");
        click(create, R.id.btn_next);
        // The code is required: with only a name typed, Next shows the code-required snackbar.
        assertEquals(create.getString(R.string.coupon_code_required), snackbar(create));
        type(create, R.id.et_code, "NEWYEAR15");
        type(create, R.id.et_total_limit, "50");
        click(create, R.id.btn_next);
        Intent third = shadowOf(create).getNextStartedActivity();
        assertEquals(CouponCourseDetails.class.getName(), third.getComponent().getClassName());

        CouponCourseDetails courses = open(CouponCourseDetails.class, third);
        RecyclerView list = courses.findViewById(R.id.rv_courses);
        // A RecyclerView makes row views only after measure and layout, so the list is laid out by
        // hand at 480 by 4000 before getChildAt can reach rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Ticking row 1 selects Geometry, and the count text then reads the courses_selected
        // string for 1.
        list.getChildAt(1).findViewById(R.id.course_selection_checkbox).performClick();
        assertEquals(courses.getString(R.string.courses_selected, 1), ((TextView) courses.findViewById(R.id.tv_selected_count)).getText().toString());
        click(courses, R.id.btn_create);

        Intent share = shadowOf(courses).getNextStartedActivity();
        assertEquals(CouponShare.class.getName(), share.getComponent().getClassName());
        // Creating moves on to the share screen, with the new code passed as PARAM_COUPON_CODE.
        assertEquals("NEWYEAR15", share.getStringExtra("PARAM_COUPON_CODE"));
        JsonObject held = coupon("NEWYEAR15").getAsJsonObject("data").getAsJsonObject("coupon");
        assertEquals("New year offer", held.get("name").getAsString());
        assertEquals(15, held.get("amount").getAsDouble(), 0);
        assertEquals(50, held.get("totalLimit").getAsInt());
        assertTrue(held.get("startDateTime").getAsString().startsWith("2099-01-01"));
        // Checked on the whole JSON text, with that text as the failure message, so a mismatch
        // shows what was stored; only Geometry's id is listed.
        assertTrue(held.toString(), held.toString().contains("\"courseIds\":[\"102\"]"));
    }

    /**
     * Seeds a PERCENT, PUBLIC coupon of 10 with a fixed name under the given code through the
     * fabricate mutation, without any screen.
     */
    private void fabricate(String code) throws Exception {
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"" + code
                + "\",\"name\":\"Diwali offer\",\"amount\":10,\"discountType\":\"PERCENT\",\"couponType\":\"PUBLIC\"}}");
    }

    @Test
    public void tutorChangesACouponsLimitsSwitchesItOffAndDeletesIt() throws Exception {
        fabricate("DIWALI10");
        // The details screen is opened by code alone and loads the coupon from the backend itself.
        CouponDetails details = open(CouponDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "DIWALI10"));
        assertEquals("DIWALI10", ((TextView) details.findViewById(R.id.tv_coupon_code)).getText().toString());
        type(details, R.id.et_min_cart_value, "499");
        type(details, R.id.et_total_limit, "100");
        type(details, R.id.et_user_limit, "1");
        // Save sends the three typed limits, which are then checked as numbers in the stored
        // coupon.
        click(details, R.id.btn_save);
        JsonObject held = coupon("DIWALI10").getAsJsonObject("data").getAsJsonObject("coupon");
        assertEquals(499, held.get("minimumCartValueAllowed").getAsDouble(), 0);
        assertEquals(100, held.get("totalLimit").getAsInt());
        assertEquals(1, held.get("userLimit").getAsInt());

        ((Switch) details.findViewById(R.id.switch_active)).setChecked(true);
        ((Switch) details.findViewById(R.id.switch_active)).setChecked(false);
        // Switching on then off fires the switch's listener twice; after idle() the stored coupon
        // must end inactive.
        idle();
        assertEquals(false, coupon("DIWALI10").getAsJsonObject("data").getAsJsonObject("coupon").get("isActive").getAsBoolean());

        // The students and usage buttons each start their own screen, and opened() takes each
        // start in turn.
        click(details, R.id.btn_students);
        assertEquals(CouponStudentDetails.class.getName(), opened(details));
        click(details, R.id.btn_usage);
        assertEquals(CouponUsageDetails.class.getName(), opened(details));

        // Delete finishes the screen, and asking for the code afterwards answers with errors.
        click(details, R.id.btn_delete);
        assertTrue(details.isFinishing());
        assertTrue(coupon("DIWALI10").has("errors"));
    }

    @Test
    public void aCouponLimitThatIsNoNumberIsRefusedOnSave() throws Exception {
        fabricate("DIWALI10");
        CouponDetails details = open(CouponDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "DIWALI10"));
        // A lone dot is no number, so save must refuse it with the enter-valid-amount snackbar.
        type(details, R.id.et_user_limit, ".");
        click(details, R.id.btn_save);
        assertEquals(details.getString(R.string.enter_valid_amount), snackbar(details));
    }

    @Test
    public void editingACouponThatIsOffLeavesItOff() throws Exception {
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        // Seeded with isActive false; editing it through CreateCoupon and the course step must not
        // switch it back on.
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"OFF10\",\"name\":\"Off offer\","
                + "\"amount\":10,\"discountType\":\"FLAT\",\"couponType\":\"COURSE\",\"isActive\":false}}");
        // Edit mode gets the stored coupon as JSON text under PARAM_COUPON_MODEL, together with
        // PARAM_IS_EDIT.
        CreateCoupon create = open(CreateCoupon.class, new Intent().putExtra("PARAM_IS_EDIT", true)
                .putExtra("PARAM_COUPON_MODEL", coupon("OFF10").getAsJsonObject("data").get("coupon").toString()));
        click(create, R.id.btn_next);
        CouponCourseDetails courses = open(CouponCourseDetails.class, shadowOf(create).getNextStartedActivity());
        laidOut(courses, R.id.rv_courses).getChildAt(0).findViewById(R.id.course_selection_checkbox).performClick();
        click(courses, R.id.btn_create);
        // Read as the number 0, meaning the edit left the coupon off.
        assertEquals(0, coupon("OFF10").getAsJsonObject("data").getAsJsonObject("coupon").get("isActive").getAsInt());
    }

    @Test
    public void tutorEditsAWholeCouponFromItsDetails() throws Exception {
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        backend.send("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        // Seeded with totalLimit 5, January dates and course 101; the flow below changes the
        // amount, name and courses and must keep the rest.
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"ALG10\",\"name\":\"Algebra offer\","
                + "\"amount\":10,\"discountType\":\"FLAT\",\"couponType\":\"COURSE\",\"totalLimit\":5,\"startDateTime\":\"2099-01-01T00:00:00\","
                + "\"endDateTime\":\"2099-01-31T23:59:59\",\"appliedFiltersCourses\":[{\"courseIds\":[\"101\"]}]}}");
        CouponDetails details = open(CouponDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "ALG10"));
        // The details screen fills the total limit from the stored coupon.
        assertEquals("5", ((TextView) details.findViewById(R.id.et_total_limit)).getText().toString());
        click(details, R.id.btn_edit);

        // Edit leads back to the first step, prefilled from the stored coupon, here its end date.
        CouponCreateDiscountType discount = open(CouponCreateDiscountType.class, shadowOf(details).getNextStartedActivity());
        assertEquals("2099-01-31", ((TextView) discount.findViewById(R.id.tv_end_date)).getText().toString());
        type(discount, R.id.et_amount, "25");
        click(discount, R.id.btn_next);
        CreateCoupon create = open(CreateCoupon.class, shadowOf(discount).getNextStartedActivity());
        assertEquals("Algebra offer", ((TextView) create.findViewById(R.id.et_name)).getText().toString());
        type(create, R.id.et_name, "Algebra and geometry offer");
        click(create, R.id.btn_next);
        CouponCourseDetails courses = open(CouponCourseDetails.class, shadowOf(create).getNextStartedActivity());
        // Row 1 is Geometry; after create, the stored course filter holds only 102.
        laidOut(courses, R.id.rv_courses).getChildAt(1).findViewById(R.id.course_selection_checkbox).performClick();
        click(courses, R.id.btn_create);

        assertEquals(CouponShare.class.getName(), opened(courses));
        JsonObject held = coupon("ALG10").getAsJsonObject("data").getAsJsonObject("coupon");
        assertEquals("Algebra and geometry offer", held.get("name").getAsString());
        assertEquals(25, held.get("amount").getAsDouble(), 0);
        // The discount type and total limit were not touched on any step and must come through
        // unchanged.
        assertEquals("FLAT", held.get("discountType").getAsString());
        assertEquals(5, held.get("totalLimit").getAsInt());
        assertEquals("[{\"courseIds\":[\"102\"]}]", held.get("appliedFiltersCourses").toString());
    }

    @Test
    public void couponHelpHistoryAndShareLeadOn() throws Exception {
        CouponHelp help = open(CouponHelp.class, new Intent());
        // Help leads on in two ways: create goes to the first creation step, and view goes to the
        // listing.
        click(help, R.id.btn_create_coupon);
        assertEquals(CouponCreateDiscountType.class.getName(), opened(help));
        click(help, R.id.btn_view_coupons);
        assertEquals(CouponListing.class.getName(), opened(help));

        // No coupon is seeded in this test; the checks cover only the intents started, the share
        // text and the names passed in.
        CouponHistory history = open(CouponHistory.class, new Intent().putExtra("PARAM_COUPON_CODE", "DIWALI10"));
        click(history, R.id.tv_usage);
        // Usage is started with the same code that history was opened with.
        Intent usage = shadowOf(history).getNextStartedActivity();
        assertEquals(CouponUsageDetails.class.getName(), usage.getComponent().getClassName());
        assertEquals("DIWALI10", usage.getStringExtra("PARAM_COUPON_CODE"));
        click(history, R.id.tv_students);
        assertEquals(CouponStudentDetails.class.getName(), opened(history));

        CouponShare share = open(CouponShare.class, new Intent().putExtra("PARAM_COUPON_CODE", "DIWALI10"));
        click(share, R.id.btn_share);
        // Share starts a chooser; the actual send intent sits inside it under EXTRA_INTENT,
        // carrying the share text formatted with the code.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.share_coupon_text, "DIWALI10"), sent.getStringExtra(Intent.EXTRA_TEXT));

        // Course names arrive as a string list extra and are shown as given, one row each.
        CouponSelectedCourses selected = open(CouponSelectedCourses.class, new Intent().putExtra("PARAM_COUPON_CODE", "DIWALI10")
                .putStringArrayListExtra("PARAM_COURSE_NAMES", new ArrayList<>(Arrays.asList("Algebra", "Geometry"))));
        ListView names = selected.findViewById(R.id.lv_courses);
        assertEquals(2, names.getAdapter().getCount());
        assertEquals(View.VISIBLE, names.getVisibility());
    }

    @Test
    public void tutorGivesAStudentACoupon() throws Exception {
        // Two students in one batch; going by the ids asserted below, Asha is 501 and Ravi 502.
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"MATHS\",\"batchName\":\"Maths\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000011\",\"name\":\"Asha\",\"batchCodeColl\":[\"MATHS\"]}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000012\",\"name\":\"Ravi\",\"batchCodeColl\":[\"MATHS\"]}");
        String model = "{\"discountType\":\"FLAT\",\"amount\":200,\"startDateTime\":\"2099-01-01T00:00:00\",\"endDateTime\":\"2099-01-31T23:59:59\","
                + "\"name\":\"Scholarship\",\"code\":\"SCHOLAR200\",\"isActive\":1,\"isVisible\":1,\"couponType\":\"STUDENT\"}";
        CouponStudentSelection students = open(CouponStudentSelection.class, new Intent().putExtra("PARAM_COUPON_MODEL", model));
        RecyclerView list = students.findViewById(R.id.rv_students);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Creating with nobody ticked shows please-select-students and does not move on.
        click(students, R.id.btn_create);
        assertEquals(students.getString(R.string.please_select_students), snackbar(students));

        // The search text narrows the list; idle() lets the filtering run, and the list is laid
        // out again so the one remaining row has a view.
        type(students, R.id.et_search, "rav");
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.chkSelected).performClick();
        assertEquals(students.getString(R.string.students_selected, 1), ((TextView) students.findViewById(R.id.tv_selected_count)).getText().toString());
        click(students, R.id.btn_create);

        assertEquals(CouponShare.class.getName(), opened(students));
        JsonObject held = coupon("SCHOLAR200").getAsJsonObject("data").getAsJsonObject("coupon");
        assertEquals("Scholarship", held.get("name").getAsString());
        // Only Ravi, the row left by the search, is stored under studentIds.
        assertTrue(held.toString(), held.toString().contains("\"studentIds\":[\"502\"]"));
    }

    @Test
    public void tutorSeesTheStudentsACouponIsFor() throws Exception {
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"MATHS\",\"batchName\":\"Maths\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000011\",\"name\":\"Asha\",\"batchCodeColl\":[\"MATHS\"]}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000012\",\"name\":\"Ravi\",\"batchCodeColl\":[\"MATHS\"]}");
        // The coupon is limited to student 502 through appliedFiltersUsers, so the details screen
        // should list only Ravi by name.
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"RAVI50\",\"name\":\"For Ravi\","
                + "\"amount\":50,\"discountType\":\"FLAT\",\"couponType\":\"STUDENT\",\"appliedFiltersUsers\":[{\"studentIds\":[\"502\"]}]}}");
        CouponStudentDetails students = open(CouponStudentDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "RAVI50"));
        ListView list = students.findViewById(R.id.list_items);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi", list.getAdapter().getItem(0));
    }

    @Test
    public void tutorSeesWhatACouponTookOff() throws Exception {
        // One course priced 1000 and a 10 percent coupon for all courses, redeemed once on course
        // 101; the usage row is expected to mention 100, ten percent of 1000.
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"price\":1000}");
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"TEN\",\"name\":\"Ten off\","
                + "\"amount\":10,\"discountType\":\"PERCENT\",\"couponType\":\"PUBLIC\",\"isApplicableToAllCourses\":true}}");
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { redeem( }\",\"variables\":{\"code\":\"TEN\",\"courseId\":\"101\"}}");
        CouponUsageDetails usage = open(CouponUsageDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "TEN"));
        ListView list = usage.findViewById(R.id.list_items);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(String.valueOf(list.getAdapter().getItem(0)), String.valueOf(list.getAdapter().getItem(0)).contains("100"));
    }

    @Test
    public void couponListShowsTwentyAndTheRestOnceScrolledToItsEnd() throws Exception {
        // 22 coupons, two more than the first page of 20 that the listing shows.
        for (int i = 1; i <= 22; i++) fabricate("SUM" + i);
        CouponListing listing = open(CouponListing.class, new Intent());
        RecyclerView list = listing.findViewById(R.id.rv_coupons);
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the last loaded row and asks for the next page;
        // idle() lets the other two arrive.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void tutorSwitchesACouponOffFromTheList() throws Exception {
        fabricate("DIWALI10");
        CouponListing listing = open(CouponListing.class, new Intent());
        RecyclerView list = listing.findViewById(R.id.rv_coupons);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Tapping a row opens a menu dialog whose first item is deactivate; choosing it switches
        // the coupon off in the backend.
        list.getChildAt(0).findViewById(R.id.couponlistitem).performClick();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(listing.getString(R.string.deactivate), menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(false, coupon("DIWALI10").getAsJsonObject("data").getAsJsonObject("coupon").get("isActive").getAsBoolean());
        // Laid out again so the row is bound afresh and shows the new Inactive status.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Inactive", ((TextView) list.getChildAt(0).findViewById(R.id.couponStatus)).getText().toString());
    }

    @Test
    public void aCouponWithACodeInUseIsRefusedWithTheServersMessage() throws Exception {
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        // DIWALI10 already exists, so creating another coupon with that code must fail with the
        // backend's message, start nothing, and leave the old coupon's name as it was.
        fabricate("DIWALI10");
        String model = "{\"discountType\":\"FLAT\",\"amount\":50,\"startDateTime\":\"2099-01-01T00:00:00\",\"endDateTime\":\"2099-01-31T23:59:59\","
                + "\"name\":\"Again\",\"code\":\"DIWALI10\",\"isActive\":1,\"isVisible\":1,\"couponType\":\"COURSE\"}";
        CouponCourseDetails courses = open(CouponCourseDetails.class, new Intent().putExtra("PARAM_COUPON_MODEL", model));
        laidOut(courses, R.id.rv_courses).getChildAt(0).findViewById(R.id.course_selection_checkbox).performClick();
        click(courses, R.id.btn_create);

        assertEquals("Coupon code already exists", snackbar(courses));
        assertEquals(null, shadowOf(courses).getNextStartedActivity());
        assertEquals("Diwali offer", coupon("DIWALI10").getAsJsonObject("data").getAsJsonObject("coupon").get("name").getAsString());
    }

    /** Ticks the filter sheet's option (of its first filter) on the screen, as the tutor would, and applies it. */
    private static void filterBy(Activity screen, int option) {
        // Opens the filter sheet as a dialog and takes its first filter group, then ticks the
        // option at the given position and applies; both nested lists are laid out first so their
        // rows exist.
        click(screen, R.id.tv_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View filter = laidOut(sheet.getWindow().getDecorView(), R.id.rvGenericFilters).getChildAt(0);
        laidOut(filter, R.id.rv_filters).getChildAt(option).findViewById(R.id.llItem).performClick();
        click(sheet.findViewById(R.id.btn_apply_filter));
    }

    @Test
    public void tutorFiltersTheCoursesOfANewCourseCoupon() throws Exception {
        // A filter for the store screen: one check filter, Language, with English as 1 and Hindi
        // as 2, returned under the key language, which the courses below carry.
        backend.send("PUT", "v2/course/filters?screenName=storeSortAndFilter", "[{\"name\":\"Language\",\"typeId\":2,\"type\":\"check\","
                + "\"returnKey\":\"language\",\"list\":[{\"id\":1,\"name\":\"English\"},{\"id\":2,\"name\":\"Hindi\"}]}]");
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\",\"language\":1}");
        backend.send("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":1,\"filterId\":\"\",\"language\":2}");
        String model = "{\"discountType\":\"PERCENT\",\"amount\":20,\"startDateTime\":\"2099-01-01T00:00:00\",\"endDateTime\":\"2099-01-31T23:59:59\","
                + "\"name\":\"Hindi week\",\"code\":\"HINDI20\",\"isActive\":1,\"isVisible\":1,\"couponType\":\"COURSE\"}";
        CouponCourseDetails courses = open(CouponCourseDetails.class, new Intent().putExtra("PARAM_COUPON_MODEL", model));
        assertEquals(2, laidOut(courses, R.id.rv_courses).getAdapter().getItemCount());

        // Option 1 is Hindi, so only Geometry, posted with language 2, should remain, and picking
        // it stores course 102.
        filterBy(courses, 1);
        RecyclerView list = laidOut(courses, R.id.rv_courses);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Geometry"));
        list.getChildAt(0).findViewById(R.id.course_selection_checkbox).performClick();
        click(courses, R.id.btn_create);
        JsonObject held = coupon("HINDI20").getAsJsonObject("data").getAsJsonObject("coupon");
        assertTrue(held.toString(), held.toString().contains("\"courseIds\":[\"102\"]"));
    }

    @Test
    public void tutorChangesTheCoursesOfACoupon() throws Exception {
        backend.send("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        backend.send("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":1,\"filterId\":\"\"}");
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"ALG10\",\"name\":\"Algebra offer\","
                + "\"amount\":10,\"discountType\":\"PERCENT\",\"couponType\":\"COURSE\",\"appliedFiltersCourses\":[{\"courseIds\":[\"101\"]}]}}");
        // Opened by code for an existing coupon, so create updates it: the coupon_updated toast
        // shows, the screen finishes, the name is kept and the courses become 102 alone.
        CouponCourseDetails courses = open(CouponCourseDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "ALG10"));
        laidOut(courses, R.id.rv_courses).getChildAt(1).findViewById(R.id.course_selection_checkbox).performClick();
        click(courses, R.id.btn_create);

        assertEquals(courses.getString(R.string.coupon_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(courses.isFinishing());
        JsonObject held = coupon("ALG10").getAsJsonObject("data").getAsJsonObject("coupon");
        assertEquals("Algebra offer", held.get("name").getAsString());
        assertEquals("[{\"courseIds\":[\"102\"]}]", held.get("appliedFiltersCourses").toString());
    }

    /** Asha (student 501) in Maths (batch 1), Ravi (student 502) in Art (batch 2), students the stand-in registers as they are added by mobile. */
    private void ashaInMathsAndRaviInArt() throws Exception {
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"MATHS\",\"batchName\":\"Maths\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"ART\",\"batchName\":\"Art\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000011\",\"name\":\"Asha\",\"batchCodeColl\":[\"MATHS\"]}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000012\",\"name\":\"Ravi\",\"batchCodeColl\":[\"ART\"]}");
    }

    @Test
    public void tutorFiltersTheStudentsOfANewStudentCouponByBatch() throws Exception {
        ashaInMathsAndRaviInArt();
        // A filter for the recommend screen keyed batchId, with Maths as 1 and Art as 2, matching
        // the batches made above; option 1 is Art, which leaves Ravi.
        backend.send("PUT", "v2/course/filters?screenName=recommend", "[{\"name\":\"Batches\",\"typeId\":1,\"type\":\"check\",\"returnKey\":\"batchId\","
                + "\"list\":[{\"id\":1,\"name\":\"Maths\"},{\"id\":2,\"name\":\"Art\"}]}]");
        String model = "{\"discountType\":\"FLAT\",\"amount\":100,\"startDateTime\":\"2099-01-01T00:00:00\",\"endDateTime\":\"2099-01-31T23:59:59\","
                + "\"name\":\"Art kit\",\"code\":\"ART100\",\"isActive\":1,\"isVisible\":1,\"couponType\":\"STUDENT\"}";
        CouponStudentSelection students = open(CouponStudentSelection.class, new Intent().putExtra("PARAM_COUPON_MODEL", model));
        assertEquals(2, laidOut(students, R.id.rv_students).getAdapter().getItemCount());

        filterBy(students, 1);
        RecyclerView list = laidOut(students, R.id.rv_students);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Ravi"));
    }

    @Test
    public void aCouponWhoseSaveFailsShowsTheErrorAndStays() throws Exception {
        ashaInMathsAndRaviInArt();
        // Any graph-api post whose body mentions mutation fails with 503, so every save in this
        // test fails.
        backend.server.route("POST /cams/graph-api", (q, body) -> {
            if (body.toString().contains("mutation")) throw new standin.BackendServer.Failure(503, "Service unavailable");
            return null;
        });
        String model = "{\"discountType\":\"FLAT\",\"amount\":100,\"startDateTime\":\"2099-01-01T00:00:00\",\"endDateTime\":\"2099-01-31T23:59:59\","
                + "\"name\":\"Art kit\",\"code\":\"ART100\",\"isActive\":1,\"isVisible\":1,\"couponType\":\"STUDENT\"}";
        // The same check runs for a new coupon passed as a model and for an existing one opened by
        // code; both saves must show something_went_wrong and keep the screen open.
        for (Intent save : Arrays.asList(new Intent().putExtra("PARAM_COUPON_MODEL", model), new Intent().putExtra("PARAM_COUPON_CODE", "RAVI50"))) {
            CouponStudentSelection students = open(CouponStudentSelection.class, save);
            laidOut(students, R.id.rv_students).getChildAt(0).findViewById(R.id.chkSelected).performClick();
            click(students, R.id.btn_create);
            assertEquals(students.getString(R.string.something_went_wrong), snackbar(students));
            assertFalse(students.isFinishing());
        }
    }

    @Test
    public void tutorChangesTheStudentsOfACoupon() throws Exception {
        ashaInMathsAndRaviInArt();
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"RAVI50\",\"name\":\"For Ravi\","
                + "\"amount\":50,\"discountType\":\"FLAT\",\"couponType\":\"STUDENT\",\"appliedFiltersUsers\":[{\"studentIds\":[\"502\"]}]}}");
        // RAVI50 starts out for Ravi (502); after row 0 is ticked and saved, the stored list holds
        // only 501, and the details screen shows Asha alone.
        CouponStudentSelection students = open(CouponStudentSelection.class, new Intent().putExtra("PARAM_COUPON_CODE", "RAVI50"));
        laidOut(students, R.id.rv_students).getChildAt(0).findViewById(R.id.chkSelected).performClick();
        click(students, R.id.btn_create);

        assertEquals(students.getString(R.string.coupon_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(students.isFinishing());
        assertEquals("[{\"studentIds\":[\"501\"]}]", coupon("RAVI50").getAsJsonObject("data").getAsJsonObject("coupon").get("appliedFiltersUsers").toString());
        ListView given = open(CouponStudentDetails.class, new Intent().putExtra("PARAM_COUPON_CODE", "RAVI50")).findViewById(R.id.list_items);
        assertEquals(1, given.getAdapter().getCount());
        assertEquals("Asha", given.getAdapter().getItem(0));
    }
}
