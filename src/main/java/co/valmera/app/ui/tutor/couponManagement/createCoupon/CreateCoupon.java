/*
 * Second step of the coupon flow. It reads the coupon model passed as JSON text, adds the name,
 * code, state, limits and coupon type from the form, and sends the enlarged JSON on to student
 * selection or course details. In edit mode the form is first filled from that same model and the
 * code cannot be changed. Each Next click parses the model afresh from the intent, so values from
 * an earlier click that stopped on an error don't carry over. CouponDetails also uses the static
 * fill helper to put JSON values into fields.
 */
package co.valmera.app.ui.tutor.couponManagement.createCoupon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.coupon.create.di.CalendarContract;
import app.coupon.create.di.CalendarState;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Second step of a new coupon ("PARAM_COUPON_MODEL"): name and code, minimum cart value, limits, and whether it is for courses or
 * students. An edited coupon ("PARAM_IS_EDIT") fills the fields from the model and keeps its code.
 */
public class CreateCoupon extends BaseActivity implements CalendarState {
    public CalendarContract<CalendarState> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon);
        getActivityComponent().injectCreateCoupon(this);
        presenter.attachPresenter(this);
        EditText etName = findViewById(R.id.et_name);
        EditText etCode = findViewById(R.id.et_code);
        EditText etMinCart = findViewById(R.id.et_min_cart_value);
        EditText etTotalLimit = findViewById(R.id.et_total_limit);
        EditText etUserLimit = findViewById(R.id.et_user_limit);
        RadioGroup rgFor = findViewById(R.id.rg_coupon_for);
        // Edit mode reads couponType from the model, so an edited model is expected to carry it;
        // STUDENT checks the students option, and any other value leaves the group as the layout
        // set it.
        if (getIntent().getBooleanExtra("PARAM_IS_EDIT", false)) {
            JsonObject edited = JsonParser.parseString(getIntent().getStringExtra("PARAM_COUPON_MODEL")).getAsJsonObject();
            fill(etName, edited, "name");
            fill(etCode, edited, "code");
            fill(etMinCart, edited, "minimumCartValueAllowed");
            fill(etTotalLimit, edited, "totalLimit");
            fill(etUserLimit, edited, "userLimit");
            // The code field is disabled in edit mode, but its text is still read and written back
            // on Next.
            etCode.setEnabled(false);
            if ("STUDENT".equals(edited.get("couponType").getAsString())) rgFor.check(R.id.rb_students);
        }
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // The code is trimmed first, so one made only of spaces counts as empty.
            if (code.isEmpty()) {
                showNameError(getString(R.string.coupon_code_required));
                return;
            }
            JsonObject model = JsonParser.parseString(getIntent().getStringExtra("PARAM_COUPON_MODEL")).getAsJsonObject();
            model.addProperty("name", etName.getText().toString().trim());
            model.addProperty("code", code);
            // a new coupon starts active; an edit keeps the coupon's own state (true or 1, as the details screen reads it)
            String active = getIntent().getBooleanExtra("PARAM_IS_EDIT", false) && model.has("isActive") && !model.get("isActive").isJsonNull()
                    ? model.get("isActive").getAsString() : "1";
            // A new coupon always gets 1. An edited one with isActive "true" or 1 gets 1, one with
            // false or 0 gets 0, and one without the key gets 1.
            model.addProperty("isActive", "true".equals(active) || "1".equals(active) ? 1 : 0);
            // isVisible is set to 1 on every Next, for new and edited coupons alike.
            model.addProperty("isVisible", 1);
            try {
                // An empty field adds nothing, so an edit keeps the model's old value for that
                // key; the min cart value is parsed as a double and both limits as integers.
                if (!etMinCart.getText().toString().trim().isEmpty())
                    model.addProperty("minimumCartValueAllowed", Double.parseDouble(etMinCart.getText().toString().trim()));
                if (!etTotalLimit.getText().toString().trim().isEmpty())
                    model.addProperty("totalLimit", Integer.parseInt(etTotalLimit.getText().toString().trim()));
                if (!etUserLimit.getText().toString().trim().isEmpty())
                    model.addProperty("userLimit", Integer.parseInt(etUserLimit.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // The error stops the step before the next screen opens; the properties added so
                // far were only on the local model.
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            boolean forStudents = rgFor.getCheckedRadioButtonId() == R.id.rb_students;
            // The checked radio button sets both the stored type and the next screen: students go
            // to CouponStudentSelection, and anything else goes to CouponCourseDetails.
            model.addProperty("couponType", forStudents ? "STUDENT" : "COURSE");
            startActivity(new Intent(this, forStudents ? CouponStudentSelection.class : CouponCourseDetails.class)
                    .putExtra("PARAM_COUPON_MODEL", model.toString()).putExtra("PARAM_IS_EDIT", getIntent().getBooleanExtra("PARAM_IS_EDIT", false)));
        });
    }

    /** A coupon's value in its field, where the coupon holds one (the edit's steps and the details screen). */
    public static void fill(EditText field, JsonObject model, String key) {
        // getAsString turns a number into its text, so 100 fills the field with 100; a missing key
        // or JSON null leaves the field's text as it was.
        if (model.has(key) && !model.get(key).isJsonNull()) field.setText(model.get(key).getAsString());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
