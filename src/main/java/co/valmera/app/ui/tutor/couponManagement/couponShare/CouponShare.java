/*
 * Shows a coupon's code from the intent. Its share button opens the system chooser for a
 * plain-text ACTION_SEND whose text is share_coupon_text formatted with that code.
 */
package co.valmera.app.ui.tutor.couponManagement.couponShare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.coupon.injection.share.CouponBaseContract;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/** Shares a coupon's code (PARAM_COUPON_CODE) through the apps that take text. */
public class CouponShare extends BaseActivity {

    public CouponBaseContract<?> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_share);
        getActivityComponent().injectCouponShare(this);
        String code = getIntent().getStringExtra("PARAM_COUPON_CODE");
        ((TextView) findViewById(R.id.tv_coupon_code)).setText(code);
        // The chooser, titled from share_coupon, offers every app that handles text/plain.
        findViewById(R.id.btn_share).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_coupon_text, code)),
                getString(R.string.share_coupon))));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
