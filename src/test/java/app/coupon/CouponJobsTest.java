package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.coupon.injection.courseDetails.CouponCoursePresenter;
import app.coupon.injection.courseDetails.CouponCourseView;
import app.coupon.injection.listing.CouponListingDataView;
import app.coupon.injection.listing.CouponListingPresenter;

import co.valmera.app.data.model.coupon.CouponCreateModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingModel;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** Coupons through the presenters: the listing's pages of twenty, and a change to an unknown coupon refused. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public final Backend store = new Backend();
    private final ViewRecorder calls = new ViewRecorder();
    private CouponCoursePresenter<CouponCourseView> create;
    private CouponListingPresenter<CouponListingDataView> listing;

    @Before
    public void setUp() throws Exception {
        create = new CouponCoursePresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        create.attachPresenter(calls.view(CouponCourseView.class));
        listing = new CouponListingPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        listing.attachPresenter(calls.view(CouponListingDataView.class));
    }

    private void createCoupon(String name, String code, String discountType, double amount) {
        String json = "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"discountType\":\"" + discountType
                + "\",\"amount\":" + amount + ",\"couponType\":\"PUBLIC\",\"isActive\":1,\"isVisible\":1,"
                + "\"isApplicableToAllCourses\":1,\"isApplicableToAllStudents\":1}";
        create.showCouponCreated(new Gson().fromJson(json, CouponCreateModel.class), false);
    }

    private List<CouponListingModel> listCoupons(boolean reset, String query) {
        listing.loadCoupons(reset, query);
        return ((CouponListingBaseModel) calls.call("onCouponsLoaded")[2]).getCoupon().getCoupons();
    }

    @Test
    public void listingSearchesAndPagesTwentyAtATime() {
        for (int i = 1; i <= 22; i++) createCoupon("Summer " + i, "SUM" + i, "FIXED", i);
        createCoupon("Winter", "WIN", "FIXED", 5);

        assertEquals(20, listCoupons(true, "summer").size());
        assertTrue(listing.isHasMore());
        assertEquals(2, listCoupons(false, "summer").size());
        assertFalse(listing.isHasMore());
        assertFalse(listing.isLoading());

        List<CouponListingModel> winter = listCoupons(true, "WIN");
        assertEquals("Winter", winter.get(0).getCouponName());
    }

    @Test
    public void changingAnUnknownCouponShowsTheError() {
        listing.deleteCoupon("NOPE");
        assertEquals("Coupon not found", calls.call("showSnackbar")[1]);
        assertNull(calls.call("onCouponStatusUpdated"));
    }
}
