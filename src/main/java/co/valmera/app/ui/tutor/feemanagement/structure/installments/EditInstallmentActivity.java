/*
 * Collects one instalment's amount, trigger text and trigger value, and returns them to the caller
 * as result extras. The amount input is prefilled only when the intent carries PARAM_AMOUNT. Save
 * parses both numbers. If either fails, it shows an error and stays open; otherwise it sets
 * RESULT_OK with PARAM_AMOUNT, PARAM_TRIGGER and PARAM_TRIGGER_VALUE and closes.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/** One instalment of a fee structure: amount and its trigger (days after joining); save returns them to StructureInstallmentsActivity. */
public class EditInstallmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_installment);
        getActivityComponent().injectEditInstallmentActivity(this);
        EditText etAmount = findViewById(R.id.et_amount);
        EditText etTrigger = findViewById(R.id.et_trigger);
        EditText etTriggerValue = findViewById(R.id.et_trigger_value);
        etAmount.setText(getIntent().hasExtra("PARAM_AMOUNT") ? String.valueOf(getIntent().getDoubleExtra("PARAM_AMOUNT", 0)) : "");
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            double amount;
            int triggerValue;
            try {
                amount = Double.parseDouble(etAmount.getText().toString().trim());
                // The trigger value must be a whole number: "30" passes, while "7.5" or an empty
                // field shows the same error as a bad amount. The trigger text itself is not
                // checked.
                triggerValue = Integer.parseInt(etTriggerValue.getText().toString().trim());
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("PARAM_AMOUNT", amount)
                    .putExtra("PARAM_TRIGGER", etTrigger.getText().toString().trim())
                    .putExtra("PARAM_TRIGGER_VALUE", triggerValue));
            finish();
        });
    }
}
