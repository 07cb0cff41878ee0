/*
 * Shows one fee record's instalments and lets the tutor add instalments, then save or delete the
 * record. onCreate takes the record and the tutor id from the intent and hands the record and its
 * instalment list to the presenter, which holds them for every later step. The add button rebuilds
 * the whole record through a Gson JSON tree with the new instalment appended, then replaces both
 * of the presenter's copies. Save calls update or create depending on whether the record had an id
 * when the screen opened. The view methods below redraw the list and totals, show the payment
 * link, or set the result.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpPresenter;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.FeeTransactionText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A fee record's instalments ("param_fee_record", "CARETAKER_TUTOR_ID"): a new record gets its instalments added and is
 * created (the server may return a payment link); a saved one is fetched, updated or deleted. Shows pending, due and total.
 */
public class PaymentsInstallmentsActivity extends BaseActivity implements PaymentsInstallmentsMvpView {
    /**
     * Set by the injection call in onCreate, so it is null until then; attachPresenter must follow
     * injection.
     */
    public PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> presenter;
    private final Gson gson = new Gson();
    private ArrayAdapter<String> adapter;
    /**
     * Holds the pending, due and total line that refreshInstalments rewrites after every change.
     */
    private TextView tvAmounts;
    /**
     * -1 when the intent has no tutor extra; passed as-is to every create, update, fetch and
     * delete call.
     */
    private int tutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_installments);
        getActivityComponent().injectPaymentsInstallmentsActivity(this);
        presenter.attachPresenter(this);
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        FeeRecord feeRecord = getIntent().getParcelableExtra("param_fee_record");
        presenter.setFeeRecord(feeRecord);
        // A null instalment list becomes an empty one, so the isEmpty check on save and the loop
        // in refreshInstalments can run.
        presenter.setInstalments(feeRecord.getInstalments() == null ? new ArrayList<>() : feeRecord.getInstalments());
        tvAmounts = findViewById(R.id.tv_amounts);
        ListView list = findViewById(R.id.lv_instalments);
        // Has no backing list of its own; refreshInstalments clears it and re-adds one text row
        // per instalment.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        EditText etAmount = findViewById(R.id.et_instalment_amount);
        EditText etDueDate = findViewById(R.id.et_due_date);
        findViewById(R.id.btn_add_instalment).setOnClickListener(v -> {
            JsonObject instalment = new JsonObject();
            // Empty or non-numeric text makes parseDouble throw NumberFormatException, so an error
            // is shown and nothing is added.
            try {
                instalment.addProperty("discountedAmount", Double.parseDouble(etAmount.getText().toString().trim()));
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            // The due date is kept as typed; shownDate falls back to this raw text when it is not
            // a GMT timestamp.
            instalment.addProperty("dueDate", etDueDate.getText().toString().trim());
            instalment.addProperty("isActive", 1);
            // Gson leaves null fields out of the tree by default, so a record with no instalments
            // has no "instalments" key and a new array is started.
            JsonObject record = gson.toJsonTree(presenter.getFeeRecord()).getAsJsonObject();
            JsonArray instalments = record.has("instalments") ? record.getAsJsonArray("instalments") : new JsonArray();
            instalments.add(instalment);
            record.add("instalments", instalments);
            // a saved record's total grows by the instalment added to it; a new one's instalments split the amount entered
            if (record.has("id")) record.addProperty("discountedAmount", record.get("discountedAmount").getAsDouble() + instalment.get("discountedAmount").getAsDouble());
            // Parsing the edited tree gives a new FeeRecord. The record and the instalment list
            // are both replaced so the presenter's two copies agree.
            FeeRecord updated = gson.fromJson(record, FeeRecord.class);
            presenter.setFeeRecord(updated);
            presenter.setInstalments(updated.getInstalments());
            etAmount.setText("");
            etDueDate.setText("");
            refreshInstalments();
        });
        // Computed once from the record passed in; later changes to the presenter's record do not
        // change the save or delete behaviour.
        boolean saved = feeRecord.getId() != null;
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (presenter.getInstalments().isEmpty()) {
                showNameError(getString(R.string.add_an_instalment));
            } else if (saved) {
                presenter.updateFeeRecord(tutorId);
            } else {
                presenter.createFeeRecord(tutorId);
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteFeeRecord(tutorId));
        // Only a record that already has an id can be deleted from here.
        findViewById(R.id.btn_delete).setEnabled(saved);
        // A saved record is loaded again from the server; a new record is drawn straight away from
        // the intent's data.
        if (saved) presenter.fetchFeeRecord(tutorId);
        else refreshInstalments();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into this
        // activity after it is gone.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCreatedLink(String feeRecordLink) {
        // Clicking the share button dismisses the dialog after it opens the system chooser with
        // the link as plain text. Either way, dismissal runs finishScreen, which sets RESULT_OK
        // and closes the screen.
        new AlertDialog.Builder(this).setMessage(feeRecordLink)
                .setPositiveButton(R.string.share, (dialog, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, feeRecordLink), null)))
                .setOnDismissListener(dialog -> finishScreen())
                .show();
    }

    @Override
    public void refreshInstalments() {
        FeeRecord feeRecord = presenter.getFeeRecord();
        // Takes the record's list when it has one; otherwise the presenter's current list is kept.
        if (feeRecord.getInstalments() != null) presenter.setInstalments(feeRecord.getInstalments());
        adapter.clear();
        for (FeeRecordInstalment instalment : presenter.getInstalments()) {
            // Each row reads amount, shown due date, and " - paid" when isPaid is 1.
            adapter.add(instalment.getDiscountedAmount() + " - " + FeeTransactionText.shownDate(instalment.getDueDate())
                    + (instalment.getIsPaid() == 1 ? " - " + getString(R.string.paid) : ""));
        }
        tvAmounts.setText(getString(R.string.fee_record_amounts, presenter.getPendingAmount(), presenter.getDueAmount(), presenter.getTotalPayable()));
    }

    @Override
    public void notifyFeeRecordDeleted() {
        // Only marks the result for the caller; the screen stays open.
        setResult(RESULT_OK);
    }

    @Override
    public void showCreateSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public void finishScreen() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showFetchProgress() {
        showPlaceholder();
    }
}
