/*
 * Shows one coupon by the code in the intent and lets the tutor change it through the presenter.
 * The switch sets the coupon active or inactive, Save sends each filled limit field as its own
 * update, and Delete removes it. fetchCouponDetails runs last in onCreate, and
 * onCouponDetailsLoaded keeps the returned coupon JSON and fills the switch and fields from it.
 * Edit hands that kept JSON to the creation steps, so Edit does nothing until the details arrive.
 * The screen closes only when a status result reports a deletion.
 */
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
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;

import com.google.gson.JsonObject;

/** One coupon (PARAM_COUPON_CODE): switch it on or off, change its limits, edit all of it, delete it, see who may use it and who used it. */
public class CouponDetails extends BaseActivity implements CouponUpdateView {

    public CouponUpdateMvpPresenter<CouponUpdateView> presenter;
    private String code;
    /**
     * The coupon object from the last details response, null until it arrives.
     */
    private JsonObject coupon;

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
            try {
                // Fields are sent in order, each only when not empty, and a parse failure stops
                // the rest. With min cart "50" and total limit "ab", the min cart update has
                // already gone out, the error shows and the user limit is not sent.
                if (!TextUtils.isEmpty(minCart.getText())) presenter.updateMinCartValue(code, Float.parseFloat(minCart.getText().toString()));
                if (!TextUtils.isEmpty(totalLimit.getText())) presenter.updateTotalLimit(code, Integer.parseInt(totalLimit.getText().toString()));
                if (!TextUtils.isEmpty(userLimit.getText())) presenter.updateUserLimit(code, Integer.parseInt(userLimit.getText().toString()));
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
            }
        });
        // The delete request goes out on the tap, with no confirmation step.
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteCoupon(code));
        // the loaded coupon goes through the creation steps again, saved whole at their end
        findViewById(R.id.btn_edit).setOnClickListener(v -> {
            if (coupon != null) startActivity(new Intent(this, CouponCreateDiscountType.class)
                    .putExtra("PARAM_COUPON_MODEL", coupon.toString()).putExtra("PARAM_IS_EDIT", true));
        });
        findViewById(R.id.btn_students).setOnClickListener(v ->
                startActivity(new Intent(this, CouponStudentDetails.class).putExtra("PARAM_COUPON_CODE", code)));
        findViewById(R.id.btn_usage).setOnClickListener(v ->
                startActivity(new Intent(this, CouponUsageDetails.class).putExtra("PARAM_COUPON_CODE", code)));
        presenter.fetchCouponDetails(code);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onCouponDetailsLoaded(CamsQueryResponseB model) {
        // A missing level, or a coupon that is not a JSON object, leaves the screen as it was and
        // coupon unset.
        if (model == null || model.getData() == null || !model.getData().has("coupon") || !model.getData().get("coupon").isJsonObject()) return;
        coupon = model.getData().getAsJsonObject("coupon");
        // isActive is read as text, so a JSON true gives "true" and a number 1 gives "1", and both
        // check the switch; any other value, or no key, leaves it off. setChecked fires the
        // listener set in onCreate whenever the state changes, so loading an active coupon also
        // calls updateCouponActive(code, true).
        String active = coupon.has("isActive") ? coupon.get("isActive").getAsString() : "";
        ((Switch) findViewById(R.id.switch_active)).setChecked("true".equals(active) || "1".equals(active));
        // fill leaves a field untouched when the key is absent or null.
        CreateCoupon.fill(findViewById(R.id.et_min_cart_value), coupon, "minimumCartValueAllowed");
        CreateCoupon.fill(findViewById(R.id.et_total_limit), coupon, "totalLimit");
        CreateCoupon.fill(findViewById(R.id.et_user_limit), coupon, "userLimit");
    }

    @Override
    public void onCouponStatusUpdated(CamsQueryResponse model, Boolean deleted, boolean activeState) {
        // Boolean.TRUE.equals treats a null flag as not deleted, so an activate or deactivate
        // result keeps the screen open.
        if (Boolean.TRUE.equals(deleted)) finish();
    }

    @Override
    public void onCouponFieldUpdated(CamsQueryResponse model, int option) {
        // The option is not read; every field update shows the same toast.
        showToast(getString(R.string.coupon_updated));
    }
}
