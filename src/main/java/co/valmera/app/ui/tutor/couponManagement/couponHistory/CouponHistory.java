/*
 * Shows the coupon code passed in and forwards that same code under "PARAM_COUPON_CODE" to
 * CouponUsageDetails or CouponStudentDetails, depending on which entry is tapped. The presenter is
 * attached in onCreate and detached in onDestroy, with no calls to it in between.
 */
package co.valmera.app.ui.tutor.couponManagement.couponHistory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.coupon.injection.history.DownloadPresenter;
import app.coupon.injection.history.DownloadState;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;

/** A coupon's ("PARAM_COUPON_CODE") history: its redemptions and the students it was given to. */
public class CouponHistory extends BaseActivity implements DownloadState {
    public DownloadPresenter<DownloadState> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_history);
        getActivityComponent().injectCouponHistory(this);
        presenter.attachPresenter(this);
        // A missing extra gives null, which is passed on as null to both screens.
        String code = getIntent().getStringExtra("PARAM_COUPON_CODE");
        ((TextView) findViewById(R.id.tv_coupon_code)).setText(code);
        findViewById(R.id.tv_usage).setOnClickListener(v ->
                startActivity(new Intent(this, CouponUsageDetails.class).putExtra("PARAM_COUPON_CODE", code)));
        findViewById(R.id.tv_students).setOnClickListener(v ->
                startActivity(new Intent(this, CouponStudentDetails.class).putExtra("PARAM_COUPON_CODE", code)));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
