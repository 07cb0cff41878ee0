package co.valmera.app.ui.tutor.couponManagement.coupondetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.coupon.details.di.CouponUpdateMvpPresenter;
import app.coupon.details.di.CouponUpdateView;
import app.coupon.presenter.response.CamsQueryResponse;
import app.coupon.presenter.response.CamsQueryResponseB;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;

/** One coupon (PARAM_COUPON_CODE): switch it on or off, change its limits, delete it, see who may use it and who used it. */
public class CouponDetails extends BaseActivity implements CouponUpdateView {

    public CouponUpdateMvpPresenter<CouponUpdateView> presenter;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        getActivityComponent().injectCouponDetails(this);
        presenter.attachPresenter(this);
        code = getIntent().getStringExtra("PARAM_COUPON_CODE");
        ((TextView) findViewById(R.id.tv_coupon_code)).setText(code);
        ((Switch) findViewById(R.id.switch_active)).setOnCheckedChangeListener((button, checked) -> presenter.updateCouponActive(code, checked));
        EditText minCart = findViewById(R.id.et_min_cart_value);
        EditText totalLimit = findViewById(R.id.et_total_limit);
        EditText userLimit = findViewById(R.id.et_user_limit);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(minCart.getText())) presenter.updateMinCartValue(code, Float.parseFloat(minCart.getText().toString()));
            if (!TextUtils.isEmpty(totalLimit.getText())) presenter.updateTotalLimit(code, Integer.parseInt(totalLimit.getText().toString()));
            if (!TextUtils.isEmpty(userLimit.getText())) presenter.updateUserLimit(code, Integer.parseInt(userLimit.getText().toString()));
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteCoupon(code));
        findViewById(R.id.btn_students).setOnClickListener(v ->
                startActivity(new Intent(this, CouponStudentDetails.class).putExtra("PARAM_COUPON_CODE", code)));
        findViewById(R.id.btn_usage).setOnClickListener(v ->
                startActivity(new Intent(this, CouponUsageDetails.class).putExtra("PARAM_COUPON_CODE", code)));
        presenter.fetchCouponDetails(code);
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void onCouponDetailsLoaded(CamsQueryResponseB model) {
    }

    @Override
    public void onCouponStatusUpdated(CamsQueryResponse model, Boolean deleted, boolean activeState) {
        if (Boolean.TRUE.equals(deleted)) finish();
    }

    @Override
    public void onCouponFieldUpdated(CamsQueryResponse model, int option) {
        showToast(getString(R.string.coupon_updated));
    }
}
