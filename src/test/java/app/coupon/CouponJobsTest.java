package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.coupon.injection.listing.CouponListingDataView;
import app.coupon.injection.listing.CouponListingPresenter;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** Coupons through the listing presenter: a change to an unknown coupon is refused. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public final Backend store = new Backend();
    private final ViewRecorder calls = new ViewRecorder();
    private CouponListingPresenter<CouponListingDataView> listing;

    @Before
    public void setUp() throws Exception {
        listing = new CouponListingPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        listing.attachPresenter(calls.view(CouponListingDataView.class));
    }

    @Test
    public void changingAnUnknownCouponShowsTheError() {
        listing.deleteCoupon("NOPE");
        assertEquals("Coupon not found", calls.call("showSnackbar")[1]);
        assertNull(calls.call("onCouponStatusUpdated"));
    }
}
