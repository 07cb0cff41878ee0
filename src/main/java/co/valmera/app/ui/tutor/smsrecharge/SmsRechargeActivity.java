/*
 * Reads the mode from the "live" extra once and then uses it to pick the title, the details
 * fetched on start, and which recharge call follows a payment. Units and amount are parsed on the
 * button tap and kept in fields, because the payment screen's result arrives later through the
 * registered launcher and the recharge call needs both. The gateway result is a JSON object that
 * is checked for success before the presenter is told to credit the account; any other result only
 * shows a failure message.
 */
package co.valmera.app.ui.tutor.smsrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.tutor.smsrecharge.mvp.RechargeContract;
import app.tutor.smsrecharge.mvp.RechargeView;
import app.util.result.RazorpayResultContract;

import co.valmera.app.R;
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel;
import co.valmera.app.data.model.sms.SmsDetailsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;

import com.google.gson.JsonObject;

/**
 * Buys SMS units, or live-class units ("live"): the amount is paid online, and the gateway's payment id with the
 * amount and units is then sent so the server credits the account.
 */
public class SmsRechargeActivity extends BaseActivity implements RechargeView {
    public RechargeContract<RechargeView> s;
    /**
     * True for live-class units; taken from the intent and fixed for the life of the screen.
     */
    private boolean live;
    /**
     * Set on each tap before the payment starts and read again when the payment result comes back.
     */
    private long amount, units;
    private TextView tvStatus;

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private final ActivityResultLauncher<Intent> gateway = registerForActivityResult(new RazorpayResultContract(), this::onGatewayResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_recharge);
        getActivityComponent().injectSmsRechargeActivity(this);
        s.attachPresenter(this);
        live = getIntent().getBooleanExtra("live", false);
        ((TextView) findViewById(R.id.tv_title)).setText(live ? R.string.live_recharge : R.string.sms_recharge);
        tvStatus = findViewById(R.id.tv_status);
        EditText etUnits = findViewById(R.id.et_units);
        EditText etAmount = findViewById(R.id.et_amount);
        findViewById(R.id.btn_recharge).setOnClickListener(v -> {
            try {
                // Both values must be whole numbers: "100" parses, while "100.5" or blank text
                // throws and stops before any payment.
                units = Long.parseLong(etUnits.getText().toString().trim());
                amount = Long.parseLong(etAmount.getText().toString().trim());
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            // The gateway screen gets only the amount, as a string; units stay here for the
            // recharge call.
            gateway.launch(new Intent(this, CommonOnlinePayActivity.class).putExtra("PARAM_AMOUNT", String.valueOf(amount)));
        });
        if (live) s.fetchLiveData();
        else s.fetchSmsDetails();
    }

    private void onGatewayResult(JsonObject result) {
        // Success needs status 1 and a non-null transactionId, and that id is the payment id sent
        // with the recharge.
        if (result.get("status").getAsInt() == 1 && result.has("transactionId") && !result.get("transactionId").isJsonNull()) {
            String paymentId = result.get("transactionId").getAsString();
            if (live) s.rechargeLive(paymentId, amount, units);
            else s.rechargeSms(paymentId, amount, units);
        } else {
            tvStatus.setText(R.string.payment_failed);
        }
    }

    @Override
    protected void onDestroy() {
        s.onDetach();
        super.onDestroy();
    }

    @Override
    public void showSmsDetails(SmsDetailsModel.SmsDetailsData smsDetailsData) {
        tvStatus.setText(smsDetailsData == null ? "" : getString(R.string.sms_recharge));
    }

    @Override
    public void showLiveStream(LiveStreamResponseModel data) {
        tvStatus.setText(data == null ? "" : data.getMessage());
    }

    @Override
    public void onSmsRechargeSuccess() {
        tvStatus.setText(R.string.recharge_successful);
        // RESULT_OK tells the caller that a recharge went through; the screen stays open.
        setResult(RESULT_OK);
    }

    @Override
    public void onLiveRechargeSuccess() {
        tvStatus.setText(R.string.recharge_successful);
        setResult(RESULT_OK);
    }
}
