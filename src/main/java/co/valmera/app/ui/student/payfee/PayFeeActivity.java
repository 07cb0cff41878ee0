/*
 * Lets a student pay the fee instalments passed in PARAM_TRANSACTIONS. Their discounted amounts
 * are summed and shown, and the pay button launches the online payment screen with that amount and
 * the presenter's payment id. The gateway's result comes back as JSON through a result contract. A
 * successful result with a transaction id is sent to the presenter along with the instalment ids,
 * and the presenter answers through showPaymentSuccess or showPaymentFailed.
 */
package co.valmera.app.ui.student.payfee;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.student.payfee.di.PayFeeContract;
import app.ui.student.payfee.di.PayFeeView;
import app.util.result.RazorpayResultContract;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.FeeTransactionText;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/** A student pays fee instalments ("PARAM_TRANSACTIONS") online: the gateway's payment id is then registered with the server. */
public class PayFeeActivity extends BaseActivity implements PayFeeView {
    public PayFeeContract<PayFeeView> presenter;
    /**
     * Ids of the instalments being paid, in the order of the passed list.
     */
    private final ArrayList<Integer> instalmentIds = new ArrayList<>();
    private TextView tvStatus;
    /**
     * Whole-number total that is sent both to the gateway and to the server.
     */
    private long amount;

    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> gateway = registerForActivityResult(new RazorpayResultContract(), this::onGatewayResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee);
        getActivityComponent().injectPayFeeActivity(this);
        presenter.attachPresenter(this);
        ArrayList<FeeTransaction> transactions = getIntent().getParcelableArrayListExtra("PARAM_TRANSACTIONS");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        double total = 0;
        for (FeeTransaction transaction : transactions) {
            instalmentIds.add(transaction.getId());
            total += transaction.getDiscountedAmount();
            adapter.add(FeeTransactionText.of(transaction));
        }
        // Math.round rounds half up, so 1499.50 + 500.25 = 1999.75 becomes 2000, while the
        // presenter gets the unrounded total as a float.
        amount = Math.round(total);
        presenter.setSelectedFee((float) total);
        ((ListView) findViewById(R.id.lv_transactions)).setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_amount)).setText(String.valueOf(amount));
        tvStatus = findViewById(R.id.tv_status);
        findViewById(R.id.btn_pay).setOnClickListener(v -> gateway.launch(new Intent(this, CommonOnlinePayActivity.class)
                .putExtra("PARAM_AMOUNT", String.valueOf(amount))
                .putExtra("PARAM_GATEWAY_ORDER_ID", presenter.getPaymentId())));
    }

    private void onGatewayResult(JsonObject result) {
        // Success needs status 1 and a transactionId that is present and not JSON null; any other
        // result is shown as failed.
        if (result.get("status").getAsInt() == 1 && result.has("transactionId") && !result.get("transactionId").isJsonNull()) {
            presenter.payFee(amount, 0, presenter.getStudentId(), result.get("transactionId").getAsString(), instalmentIds);
        } else {
            showPaymentFailed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showPaymentSuccess() {
        tvStatus.setText(R.string.payment_successful);
        setResult(RESULT_OK);
    }

    @Override
    public void showPaymentFailed() {
        tvStatus.setText(R.string.payment_failed);
    }
}
