/*
 * Records an offline payment against one fee transaction passed in the intent. onCreate gives the
 * presenter the transaction, today's date as receipt date, and CASH as the starting mode. It
 * builds one radio button per payment mode, each of which updates the presenter's mode on click.
 * The record button copies the remarks and the two checkbox states in, then asks the presenter to
 * record the payment for the tutor.
 */
package co.valmera.app.ui.tutor.feemanagement.recordpayment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.feemanagement.recordpayment.RecordPaymentMvpPresenter;
import app.feemanagement.recordpayment.RecordPaymentView;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.base.BaseActivity;

import java.util.Calendar;

/** Records an offline payment of one instalment: mode, remarks, receipt date today, and whether an SMS and an invoice go out. */
public class RecordPaymentActivity extends BaseActivity implements RecordPaymentView {
    public RecordPaymentMvpPresenter<RecordPaymentView> presenter;
    /**
     * Bound before showReceiptOptions runs in onCreate; that method writes to them.
     */
    private CheckBox cbSms, cbInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_payment);
        getActivityComponent().injectRecordPaymentActivity(this);
        presenter.attachPresenter(this);
        FeeTransaction transaction = getIntent().getParcelableExtra("param_fee_transaction");
        presenter.setFeeTransaction(transaction);
        presenter.setReceiptDate(Calendar.getInstance());
        // CASH is set here and checked in the loop below, so the presenter and the radio group
        // start out the same.
        presenter.setPaymentMode(AppHelper.PaymentMode.CASH);
        RadioGroup modes = findViewById(R.id.rg_payment_mode);
        // The buttons come from the PaymentMode values, so a new mode shows up without a layout
        // change.
        for (AppHelper.PaymentMode mode : AppHelper.PaymentMode.values()) {
            RadioButton button = new RadioButton(this);
            button.setText(mode.getName());
            button.setChecked(mode == AppHelper.PaymentMode.CASH);
            button.setOnClickListener(v -> presenter.setPaymentMode(mode));
            modes.addView(button);
        }
        EditText etRemarks = findViewById(R.id.et_remarks);
        cbSms = findViewById(R.id.cb_send_sms);
        cbInvoice = findViewById(R.id.cb_send_invoice);
        // The checkboxes start from the transaction's own SMS and invoice flags.
        showReceiptOptions(transaction.getSendSMS(), transaction.getSendInvoice());
        findViewById(R.id.btn_record_payment).setOnClickListener(v -> {
            presenter.setRemarks(etRemarks.getText().toString());
            // The checkbox states are written back onto the intent's transaction just before
            // recordPayment is called.
            transaction.setSendSMS(cbSms.isChecked());
            transaction.setSendInvoice(cbInvoice.isChecked());
            // The tutor id is read at click time; it is -1 when the intent lacks it.
            presenter.recordPayment(getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1));
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showReceiptOptions(boolean isSmsChecked, boolean isMailChecked) {
        cbSms.setChecked(isSmsChecked);
        cbInvoice.setChecked(isMailChecked);
    }

    @Override
    public void refreshList() {
        // Only sets RESULT_OK so the caller can reload; the screen stays open.
        setResult(RESULT_OK);
    }
}
