/*
 * Lists the tutor's coupons in a RecyclerView, loading them a page at a time through the injected
 * presenter and reloading from the first page whenever the search text changes. The presenter
 * hands each page back to onCouponsLoaded. That method replaces the list on a reset and appends
 * otherwise, and it drops any page fetched for a query other than the current one. Tapping a
 * coupon opens CouponDetails by its code. The coupon's menu asks the presenter to switch its
 * status or delete it, and every status result reloads the first page.
 */
package co.valmera.app.ui.tutor.couponManagement.couponListing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.injection.listing.CouponListingAdapter;
import app.coupon.injection.listing.CouponListingDataView;
import app.coupon.injection.listing.CouponListingView;
import app.coupon.presenter.response.CamsQueryResponse;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingModel;

/** The tutor's coupons, searched and paged; a coupon opens its details, its menu switches it on or off or deletes it. */
public class CouponListing extends BaseActivity implements CouponListingDataView, CouponListingAdapter.CouponListingInteraction {

    public CouponListingView<CouponListingDataView> presenter;
    private CouponListingAdapter adapter;
    /**
     * The search box text, empty at start; every load request sends it and every response is
     * checked against it.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_listing);
        // Injection must come before attachPresenter, since presenter is only set by the
        // component.
        getActivityComponent().injectCouponListing(this);
        presenter.attachPresenter(this);
        adapter = new CouponListingAdapter(this);
        RecyclerView list = findViewById(R.id.rv_coupons);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // onScrolled fires many times per gesture, so a page is requested only at the
                // bottom of the list, while more pages remain and no request is in flight, which
                // keeps it to one next-page request at a time.
                if (!view.canScrollVertically(1) && presenter.isHasMore() && !presenter.isLoading()) {
                    presenter.loadCoupons(false, query);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, even one character, resets to the first page for the new text.
                query = s.toString();
                presenter.loadCoupons(true, query);
            }
        });
        presenter.loadCoupons(true, query);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onCouponsLoaded(boolean reset, CouponListingBaseModel response, String query) {
        // Responses can arrive out of order: typing "a" then "ab" sends two first-page requests,
        // and if the one for "a" lands last, "a" differs from the stored "ab" and that page is
        // dropped.
        if (response == null || response.getCoupon() == null || !this.query.equals(query)) return;
        if (reset) adapter.setCoupons(response.getCoupon().getCoupons());
        else adapter.addCoupons(response.getCoupon().getCoupons());
    }

    @Override
    public void onCouponStatusUpdated(CamsQueryResponse response, Boolean isDelete, boolean isActive) {
        // The response and both flags are not read; the first page is fetched again with the
        // current search.
        presenter.loadCoupons(true, query);
    }

    @Override
    public void onCouponSelected(CouponListingModel coupon) {
        startActivity(new Intent(this, CouponDetails.class).putExtra("PARAM_COUPON_CODE", coupon.getCouponCode().getCode()));
    }

    @Override
    public void onCouponMenuClicked(CouponListingModel coupon) {
        String code = coupon.getCouponCode().getCode();
        // Only a status named exactly "Active" counts as active, so a missing status offers the
        // Activate choice.
        boolean active = coupon.getStatus() != null && "Active".equals(coupon.getStatus().getName());
        String[] items = {getString(active ? R.string.deactivate : R.string.activate), getString(R.string.delete)};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            // Index 0 is the first item, the on/off toggle, sent as the opposite of the current
            // state; index 1 is delete.
            if (which == 0) presenter.updateCouponStatus(code, !active);
            else presenter.deleteCoupon(code);
        }).show();
    }
}
