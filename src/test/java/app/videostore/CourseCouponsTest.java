package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.coupon.details.di.CouponUpdatePresenter;
import app.coupon.details.di.CouponUpdateView;
import app.coupon.injection.courseDetails.CouponCoursePresenter;
import app.coupon.injection.courseDetails.CouponCourseView;
import app.util.AppHelper;
import app.videostore.overview.CourseOverviewPresenter;
import app.videostore.overview.CourseOverviewView;

import co.valmera.app.data.model.coupon.CouponCreateModel;
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel;
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A student sees a course's coupons and applies or removes one on the course overview. */
@RunWith(RobolectricTestRunner.class)
public class CourseCouponsTest {
    private final StoreBackend store = new StoreBackend();
    private final StoreBackend.Calls calls = new StoreBackend.Calls();
    private CourseOverviewPresenter<CourseOverviewView> overview;
    private int course;

    @Before
    public void setUp() throws Exception {
        store.start();
        course = store.send("POST", "v2/course", "{\"name\":\"Calculus\",\"price\":1000}").getAsJsonObject().get("id").getAsInt();
        CouponCoursePresenter<CouponCourseView> tutor = new CouponCoursePresenter<>(store.dm, store.schedulers, new CompositeDisposable());
        tutor.attachPresenter(new StoreBackend.Calls().view(CouponCourseView.class));
        tutor.showCouponCreated(coupon("Ten off", "TEN", "PERCENT", 10, "null", 1), false);
        tutor.showCouponCreated(coupon("Flat off", "FLAT", "FIXED", 200, "null", 1), false);
        tutor.showCouponCreated(coupon("Other courses", "POEM", "FIXED", 50, "null", 0), false);
        store.dm.setRetryCount4(AppHelper.UserRole.STUDENT.getValue());
        overview = new CourseOverviewPresenter<>(store.dm, store.schedulers, new CompositeDisposable());
        overview.attachPresenter(calls.view(CourseOverviewView.class));
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private static CouponCreateModel coupon(String name, String code, String type, double amount, String totalLimit, int allCourses) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"discountType\":\"" + type + "\",\"amount\":" + amount
                + ",\"totalLimit\":" + totalLimit + ",\"isActive\":1,\"isApplicableToAllCourses\":" + allCourses
                + "}", CouponCreateModel.class);
    }

    @Test
    public void courseListsOnlyTheCouponsItCanTake() {
        overview.setContentPlayable(true, course);

        CourseCouponsModel coupons = (CourseCouponsModel) calls.last("showCouponsList")[2];
        assertEquals(2, coupons.getData().getCouponsList().size());
        assertEquals("10% off", coupons.getData().getCouponsList().get(0).getCoupon().getLabel());
        assertEquals("200 off", coupons.getData().getCouponsList().get(1).getCoupon().getLabel());
    }

    @Test
    public void bestCouponIsTheOneTakingMostOffThePrice() {
        overview.showDownloadProgress(course);

        CourseMaxDiscountCouponModel.OptimumCoupon best = ((CourseMaxDiscountCouponModel) calls.last("showMaxDiscount")[1]).getData().getOptimumCoupon();
        assertEquals("FLAT", best.getCoupon().getCode());
        assertEquals(200.0, best.getMaxDiscount(), 0.001);
    }

    @Test
    public void couponIsAppliedThenRemoved() {
        overview.showLinkDialog("TEN", course, null);
        Object[] applied = calls.last("showCouponError");
        assertEquals("TEN", applied[1]);
        assertNotNull(applied[2]);

        overview.openContentLink("TEN", (String) applied[2]);
        assertEquals(applied[2], calls.last("showSocialError")[2]);
    }

    @Test
    public void tutorLimitsACouponToOneUse() {
        CouponUpdatePresenter<CouponUpdateView> details = new CouponUpdatePresenter<>(store.dm, store.schedulers, new CompositeDisposable());
        details.attachPresenter(calls.view(CouponUpdateView.class));
        details.updateTotalLimit("TEN", 1);
        assertEquals(1, calls.last("onCouponFieldUpdated")[2]);

        overview.showLinkDialog("TEN", course, null);
        assertNull(calls.last("showSnackbar"));
        overview.showLinkDialog("TEN", course, " ");
        assertEquals("This coupon has been used up", calls.last("showSnackbar")[1]);
    }

    @Test
    public void inactiveCouponsAndThoseForOtherCoursesAreRefused() {
        CouponUpdatePresenter<CouponUpdateView> details = new CouponUpdatePresenter<>(store.dm, store.schedulers, new CompositeDisposable());
        details.attachPresenter(calls.view(CouponUpdateView.class));
        details.updateCouponActive("FLAT", false);

        overview.showLinkDialog("FLAT", course, null);
        assertEquals("This coupon is not active", calls.last("showSnackbar")[1]);
        overview.showLinkDialog("POEM", course, null);
        assertEquals("This coupon cannot be used for this course", calls.last("showSnackbar")[1]);
        assertNull(calls.last("showCouponError"));
    }
}
