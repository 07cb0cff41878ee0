/*
 * Reads an optional coupon JSON from the intent to prefill the type, amounts and dates, and lets
 * the tutor pick dates through the injected DatePickerDialogFragment. On Next it validates the
 * amounts and both dates, writes them into a copy of that JSON and starts CreateCoupon with it.
 * The dates live in startDate and endDate, which pickDate sets and the Next handler reads. The
 * presenter is attached in onCreate and detached in onDestroy and is not otherwise called here.
 */
package co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.coupon.injection.createDiscountType.ChatState;
import app.coupon.injection.createDiscountType.ChatStore;
import app.ui.dialog2.DatePickerDialogFragment;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

/**
 * First step of a new coupon: its discount type (percentage or flat), amount, cap and validity dates; next goes to CreateCoupon with
 * "PARAM_COUPON_MODEL". An edited coupon arrives as "PARAM_COUPON_MODEL" with "PARAM_IS_EDIT": its values fill the fields.
 */
public class CouponCreateDiscountType extends BaseActivity implements ChatState {
    public ChatStore<ChatState> presenter;
    public DatePickerDialogFragment datePickerDialog;
    /**
     * Full date-time strings as sent in the coupon JSON; each is null until picked or read from an
     * edited coupon, and Next refuses to continue while either is null.
     */
    private String startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_create_discount_type);
        getActivityComponent().injectCouponCreateDiscountType(this);
        presenter.attachPresenter(this);
        RadioGroup rgType = findViewById(R.id.rg_discount_type);
        EditText etAmount = findViewById(R.id.et_amount);
        EditText etMaxAmount = findViewById(R.id.et_max_amount);
        TextView tvStart = findViewById(R.id.tv_start_date);
        TextView tvEnd = findViewById(R.id.tv_end_date);
        tvStart.setOnClickListener(v -> pickDate(tvStart, true));
        tvEnd.setOnClickListener(v -> pickDate(tvEnd, false));
        JsonObject edited = getIntent().hasExtra("PARAM_COUPON_MODEL") ? JsonParser.parseString(getIntent().getStringExtra("PARAM_COUPON_MODEL")).getAsJsonObject() : null;
        if (edited != null) {
            // The edited JSON must contain discountType, amount, startDateTime and endDateTime;
            // any discount type other than FLAT leaves the layout's default radio choice.
            if ("FLAT".equals(edited.get("discountType").getAsString())) rgType.check(R.id.rb_flat);
            etAmount.setText(edited.get("amount").getAsString());
            // maxAmount is optional and may be JSON null, so it is filled only when present and
            // not null.
            if (edited.has("maxAmount") && !edited.get("maxAmount").isJsonNull()) etMaxAmount.setText(edited.get("maxAmount").getAsString());
            startDate = edited.get("startDateTime").getAsString();
            endDate = edited.get("endDateTime").getAsString();
            // Shows only the first ten characters, the year-month-day part, while the full value
            // is kept for sending.
            tvStart.setText(startDate.substring(0, 10));
            tvEnd.setText(endDate.substring(0, 10));
        }
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Works on a deep copy so repeated taps never change the edited JSON, while keys not
            // shown on this screen carry over to the later steps.
            JsonObject model = edited != null ? edited.deepCopy() : new JsonObject();
            // Any checked id other than rb_flat, or no check at all, gives PERCENTAGE.
            model.addProperty("discountType", rgType.getCheckedRadioButtonId() == R.id.rb_flat ? "FLAT" : "PERCENTAGE");
            try {
                // An empty or non-numeric amount throws NumberFormatException and stops with the
                // error.
                model.addProperty("amount", Double.parseDouble(etAmount.getText().toString().trim()));
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            // A blank cap is skipped, so when editing, the copied maxAmount is kept unchanged.
            if (!etMaxAmount.getText().toString().trim().isEmpty()) {
                try {
                    model.addProperty("maxAmount", Double.parseDouble(etMaxAmount.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    showNameError(getString(R.string.enter_valid_amount));
                    return;
                }
            }
            if (startDate == null || endDate == null) {
                showNameError(getString(R.string.select_coupon_dates));
                return;
            }
            model.addProperty("startDateTime", startDate);
            model.addProperty("endDateTime", endDate);
            startActivity(new Intent(this, CreateCoupon.class).putExtra("PARAM_COUPON_MODEL", model.toString())
                    .putExtra("PARAM_IS_EDIT", getIntent().getBooleanExtra("PARAM_IS_EDIT", false)));
        });
    }

    private void pickDate(TextView target, boolean start) {
        // The single injected dialog is reused with its listener replaced on each open, so the
        // last tapped field receives the date.
        datePickerDialog.listener = (year, month, day) -> {
            // The picker's month is zero-based, hence month + 1; Locale.US keeps the digits ASCII.
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            // Start takes the first second of its day and end the last, so the end day counts in
            // full.
            if (start) startDate = date + "T00:00:00";
            else endDate = date + "T23:59:59";
            target.setText(date);
        };
        datePickerDialog.show(getSupportFragmentManager(), DatePickerDialogFragment.TAG);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
