package co.valmera.app.ui.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import standin.PaymentGateway;

/**
 * The common online-pay screen: shows the amount ("PARAM_AMOUNT") and pays it through the gateway for the order
 * ("PARAM_GATEWAY_ORDER_ID"). Its result is what RazorpayResultContract reads: OK with "PARAM_RAZORPAY_ID" when paid,
 * cancelled with "PARAM_ERROR_CODE" and "PARAM_ERROR_JSON" otherwise. The gateway here is a stand-in that answers unpaid.
 */
public class CommonOnlinePayActivity extends BaseActivity {
    public PresenterView<SessionView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_online_pay);
        getActivityComponent().injectCommonOnlinePayActivity(this);
        presenter.attachPresenter(this);
        String amount = getIntent().getStringExtra("PARAM_AMOUNT");
        ((TextView) findViewById(R.id.tv_amount)).setText(amount);
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            String paymentId = PaymentGateway.pay(amount, getIntent().getStringExtra("PARAM_GATEWAY_ORDER_ID"));
            if (paymentId != null) {
                setResult(RESULT_OK, new Intent().putExtra("PARAM_RAZORPAY_ID", paymentId));
            } else {
                setResult(RESULT_CANCELED, new Intent().putExtra("PARAM_ERROR_CODE", "PAYMENT_CANCELLED")
                        .putExtra("PARAM_ERROR_JSON", "{\"description\":\"" + getString(R.string.payment_cancelled) + "\"}"));
            }
            finish();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent().putExtra("PARAM_ERROR_CODE", "PAYMENT_CANCELLED").putExtra("PARAM_ERROR_JSON", ""));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
