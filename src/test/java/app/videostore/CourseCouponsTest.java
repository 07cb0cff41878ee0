/*
 * Checks that the server refuses a coupon in three cases: after its one allowed use, after a tutor
 * turns it off, and when it is not for this course. setUp creates a course over HTTP and three
 * coupons through the tutor's course-coupon presenter, sets the role to student, then attaches the
 * overview presenter to a recorder view. Each test edits a coupon through an update presenter
 * attached to the same recorder, so both presenters' view calls land in one record that the
 * assertions read.
 */
package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.coupon.details.di.CouponUpdatePresenter;
import app.coupon.details.di.CouponUpdateView;
import app.coupon.injection.courseDetails.CouponCoursePresenter;
import app.coupon.injection.courseDetails.CouponCourseView;
import app.util.AppHelper;
import app.videostore.overview.CourseOverviewPresenter;
import app.videostore.overview.CourseOverviewView;

import co.valmera.app.data.model.coupon.CouponCreateModel;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** The server refuses a coupon that is used up, inactive or for other courses (the overview screen test covers listing and applying). */
@RunWith(RobolectricTestRunner.class)
public class CourseCouponsTest {
    @Rule
    public final Backend store = new Backend();
    /**
     * One recorder backs the overview view and each test's update view, so calls from either
     * presenter are read from it.
     */
    private final ViewRecorder calls = new ViewRecorder();
    private CourseOverviewPresenter<CourseOverviewView> overview;
    private int course;

    @Before
    public void setUp() throws Exception {
        // The id comes from the server's reply, so showLinkDialog checks coupons against the
        // course that was just created.
        course = store.sendJson("POST", "v2/course", "{\"name\":\"Calculus\",\"price\":1000}").getAsJsonObject().get("id").getAsInt();
        CouponCoursePresenter<CouponCourseView> tutor = new CouponCoursePresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        tutor.attachPresenter(new ViewRecorder().view(CouponCourseView.class));
        // "null" is spliced in unquoted, so totalLimit is a JSON null here; the last argument sets
        // isApplicableToAllCourses, and its 0 for POEM is why POEM is later refused for this
        // course.
        tutor.showCouponCreated(coupon("Ten off", "TEN", "PERCENT", 10, "null", 1), false);
        tutor.showCouponCreated(coupon("Flat off", "FLAT", "FIXED", 200, "null", 1), false);
        tutor.showCouponCreated(coupon("Other courses", "POEM", "FIXED", 50, "null", 0), false);
        store.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        overview = new CourseOverviewPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        overview.attachPresenter(calls.view(CourseOverviewView.class));
    }

    /**
     * Values are inserted without escaping, so names and codes passed here must not contain quotes
     * or backslashes.
     */
    private static CouponCreateModel coupon(String name, String code, String type, double amount, String totalLimit, int allCourses) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"discountType\":\"" + type + "\",\"amount\":" + amount
                + ",\"totalLimit\":" + totalLimit + ",\"isActive\":1,\"isApplicableToAllCourses\":" + allCourses
                + "}", CouponCreateModel.class);
    }

    @Test
    public void tutorLimitsACouponToOneUse() {
        CouponUpdatePresenter<CouponUpdateView> details = new CouponUpdatePresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        details.attachPresenter(calls.view(CouponUpdateView.class));
        details.updateTotalLimit("TEN", 1);
        // The recorder's entry for the update callback holds the new limit at index 2, here 1.
        assertEquals(1, calls.call("onCouponFieldUpdated")[2]);

        // With the limit at 1, the first application shows no snackbar; the second, made after
        // that one use, gets the used-up message.
        overview.showLinkDialog("TEN", course, null);
        assertNull(calls.call("showSnackbar"));
        overview.showLinkDialog("TEN", course, " ");
        assertEquals("This coupon has been used up", calls.call("showSnackbar")[1]);
    }

    @Test
    public void inactiveCouponsAndThoseForOtherCoursesAreRefused() {
        CouponUpdatePresenter<CouponUpdateView> details = new CouponUpdatePresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        details.attachPresenter(calls.view(CouponUpdateView.class));
        details.updateCouponActive("FLAT", false);

        overview.showLinkDialog("FLAT", course, null);
        assertEquals("This coupon is not active", calls.call("showSnackbar")[1]);
        overview.showLinkDialog("POEM", course, null);
        assertEquals("This coupon cannot be used for this course", calls.call("showSnackbar")[1]);
        // Both refusals come only as snackbars; the coupon-error callback is never called.
        assertNull(calls.call("showCouponError"));
    }
}
