/*
 * Shows the coupon help layout and opens CouponCreateDiscountType or CouponListing from its two
 * buttons, each with no extras, so creation starts from an empty coupon.
 */
package co.valmera.app.ui.tutor.couponManagement.couponHelp;

import android.content.Intent;
import android.os.Bundle;

import app.coupon.injection.help.CouponHelpContract;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;

/** How coupons work; from here the tutor creates a coupon or sees his coupons. */
public class CouponHelp extends BaseActivity {
    public CouponHelpContract<?> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_help);
        getActivityComponent().injectCouponHelp(this);
        findViewById(R.id.btn_create_coupon).setOnClickListener(v -> startActivity(new Intent(this, CouponCreateDiscountType.class)));
        findViewById(R.id.btn_view_coupons).setOnClickListener(v -> startActivity(new Intent(this, CouponListing.class)));
    }

    @Override
    protected void onDestroy() {
        // The presenter is injected but never attached here, so onDestroy only detaches it, and
        // only when injection set it.
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
