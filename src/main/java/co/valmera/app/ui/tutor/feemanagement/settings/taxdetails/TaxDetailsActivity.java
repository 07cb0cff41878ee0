/*
 * Lets the user edit the tax fields of a fee settings object passed in the intent, then sends the
 * merged settings to the presenter. onCreate injects and attaches the presenter, fills the four
 * inputs from the extra, and wires save. Save turns the incoming settings into a Gson JSON tree,
 * overwrites gstNumber, billingDetails, tax and address, and parses the tree back into
 * FeeSettings, so fields this screen does not show go through the round trip as they came. The
 * presenter answers through showTaxDetails, which sets RESULT_OK and closes the screen; onDestroy
 * detaches the presenter.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.taxdetails;

import android.os.Bundle;
import android.widget.EditText;

import app.feemanagement.taxdetails.TaxDetailsPresenterContract;
import app.feemanagement.taxdetails.TaxDetailsView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** GST number, billing details, tax percent and address of the fee settings. */
public class TaxDetailsActivity extends BaseActivity implements TaxDetailsView {
    public TaxDetailsPresenterContract<TaxDetailsView> presenter;
    private EditText etGst, etBilling, etTax, etAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_details);
        // The presenter field is assigned by this injection, so it has to run before
        // attachPresenter.
        getActivityComponent().injectTaxDetailsActivity(this);
        presenter.attachPresenter(this);
        etGst = findViewById(R.id.et_gst_number);
        etBilling = findViewById(R.id.et_billing_details);
        etTax = findViewById(R.id.et_tax);
        etAddress = findViewById(R.id.et_address);
        FeeSettings current = getIntent().getParcelableExtra("PARAM_FEE_SETTINGS");
        if (current != null) showFields(current);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // With no settings extra, save starts from an empty object, so only the four edited
            // keys are sent.
            JsonObject settings = current != null ? new Gson().toJsonTree(current).getAsJsonObject() : new JsonObject();
            settings.addProperty("gstNumber", etGst.getText().toString());
            settings.addProperty("billingDetails", etBilling.getText().toString());
            float tax;
            try {
                // An empty field counts as 0: "" gives 0f and "18" gives 18.0. Text that does not
                // parse, such as "1 8", shows the error and returns without sending anything.
                tax = etTax.getText().length() == 0 ? 0f : Float.parseFloat(etTax.getText().toString());
            } catch (NumberFormatException e) {
                etTax.setError(getString(R.string.enter_valid_amount));
                return;
            }
            settings.addProperty("tax", tax);
            settings.addProperty("address", etAddress.getText().toString());
            // The tutor id is -1 when the caller did not pass CARETAKER_TUTOR_ID.
            presenter.updateTaxDetails(new Gson().fromJson(settings, FeeSettings.class), getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1));
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void showFields(FeeSettings settings) {
        etGst.setText(settings.getGstNumber());
        etBilling.setText(settings.getBillingDetails());
        // A null tax shows as an empty field, which save then sends as 0.
        etTax.setText(settings.getTax() == null ? "" : String.valueOf(settings.getTax()));
        etAddress.setText(settings.getAddress());
    }

    @Override
    public void showTaxDetails(FeeSettings feeSettings) {
        showFields(feeSettings);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
