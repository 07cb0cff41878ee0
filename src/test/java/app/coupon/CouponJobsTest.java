/*
 * Drives the coupon listing and student-selection presenters against the Backend rule's server,
 * and checks what they do through ViewRecorder proxies that record each view call with its
 * arguments. setUp builds a fresh listing presenter for every test and attaches a recorded view,
 * so each test starts with no calls recorded. Tests that need a session call store.signedIn before
 * building a students presenter. Two tests first reroute the graph-api POST, one to a reply
 * holding only errors and one to a thrown failure, so that every request after that point takes
 * that path.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.coupon.injection.listing.CouponListingDataView;
import app.coupon.injection.listing.CouponListingPresenter;
import app.coupon.presenter.selection.CouponStudentsPresenter;
import app.coupon.presenter.selection.CouponStudentsView;
import co.valmera.app.data.model.coupon.CouponCreateModel;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** Coupons through the listing presenter: a change to an unknown coupon is refused; saving one keeps the session token out of the log; a students or coupons page answered with errors, or a failed call for one, leaves the next page free. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public final Backend store = new Backend();
    /**
     * call(name) returns the argument array of a recorded call, and null when no such call was
     * made, as the assertNull below relies on.
     */
    private final ViewRecorder calls = new ViewRecorder();
    private CouponListingPresenter<CouponListingDataView> listing;

    @Before
    public void setUp() throws Exception {
        listing = new CouponListingPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        listing.attachPresenter(calls.view(CouponListingDataView.class));
    }

    @Test
    public void changingAnUnknownCouponShowsTheError() {
        // No coupon on the server has the id NOPE, so the presenter reports through the view and
        // does not touch any coupon's status.
        listing.deleteCoupon("NOPE");
        // Index 1 reads the second argument recorded for showSnackbar, which is the message text.
        assertEquals("Coupon not found", calls.call("showSnackbar")[1]);
        assertNull(calls.call("onCouponStatusUpdated"));
    }

    @Test
    public void aStudentsOrCouponsReplyWithErrorsLeavesTheNextPageFree() throws Exception {
        store.signedIn("9000000062", "Mr Sen");
        // Every POST to the graph-api path now gets a body holding only an errors array, so the
        // students query and the coupons query both get a reply without data.
        store.server.route("POST /cams/graph-api", (q, body) -> com.google.gson.JsonParser.parseString("{\"errors\":[{\"message\":\"Too many requests\"}]}"));
        ViewRecorder students = new ViewRecorder();
        CouponStudentsPresenter<CouponStudentsView> selection = new CouponStudentsPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        selection.attachPresenter(students.view(CouponStudentsView.class));
        selection.onStudentsReceived(true, null, null);
        assertEquals("Too many requests", students.call("showSnackbar")[1]);
        // isLoading must be false after the error reply; a flag left at true would block the next
        // page.
        assertFalse(selection.isLoading());
        listing.loadCoupons(true, "");
        assertEquals("Too many requests", calls.call("showSnackbar")[1]);
        assertFalse(listing.isLoading());
    }

    @Test
    public void aFailedStudentsOrCouponsCallLeavesTheNextPageFree() throws Exception {
        store.signedIn("9000000063", "Mr Paul");
        store.server.route("POST /cams/graph-api", (q, body) -> {
            // Throwing from the route makes the call itself fail with 503, so the presenters take
            // their error path and not the error-body path.
            throw new standin.BackendServer.Failure(503, "Service unavailable");
        });
        CouponStudentsPresenter<CouponStudentsView> selection = new CouponStudentsPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        selection.attachPresenter(new ViewRecorder().view(CouponStudentsView.class));
        selection.onStudentsReceived(true, null, null);
        assertFalse(selection.isLoading());
        listing.loadCoupons(true, "");
        assertFalse(listing.isLoading());
    }

    @Test
    public void savingACouponLeavesTheAuthTokenOutOfTheLog() throws Exception {
        store.signedIn("9000000061", "Mr Das");
        String token = store.dm.getAuthToken();
        ViewRecorder students = new ViewRecorder();
        CouponStudentsPresenter<CouponStudentsView> selection = new CouponStudentsPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        selection.attachPresenter(students.view(CouponStudentsView.class));
        // The log is cleared here so that only lines written during the save are checked.
        ShadowLog.clear();
        selection.onCouponSaved(new Gson().fromJson("{\"name\":\"Diwali\",\"code\":\"DIWALI10\",\"couponType\":\"PUBLIC\",\"discountType\":\"PERCENTAGE\",\"amount\":10}", CouponCreateModel.class), false);
        // A recorded onCouponCreated argument shows that the save completed, so the log scan below
        // covers a real request.
        assertNotNull(students.arg("onCouponCreated"));
        // Fails on the first log message that contains the token and reports its tag and text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.tag + ": " + item.msg, item.msg != null && item.msg.contains(token));
    }
}
