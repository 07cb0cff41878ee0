/*
 * Lists the instalments of a fee structure, lets the user add new ones, and saves the structure
 * through the presenter. A new instalment comes back from EditInstallmentActivity and is merged by
 * turning the structure into Gson JSON, appending to its instalments array, and parsing it back.
 * Save needs at least one instalment, then calls updateStructure when editing or sendStructure
 * when creating. The presenter replies through showStructureCreated, showStructureUpdated or
 * showAutoStructureDialog. The created and updated replies set RESULT_OK, which also makes
 * FeeStructureActivity close.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import feestructure.presenter.installments.StructureInstallmentsPresenter;
import feestructure.presenter.installments.StructureInstallmentsView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A fee structure's instalments ("PARAM_FEE_STRUCTURE", "PARAM_IS_EDIT", "CARETAKER_TUTOR_ID"): add one on EditInstallmentActivity, then create or update the structure. */
public class StructureInstallmentsActivity extends BaseActivity implements StructureInstallmentsView {
    /**
     * onActivityResult matches this code to recognise the instalment editor's reply.
     */
    private static final int REQUEST_EDIT_INSTALMENT = 302;
    public StructureInstallmentsPresenter<StructureInstallmentsView> presenter;
    /**
     * A single Gson instance is reused for every instalment merge.
     */
    private final Gson gson = new Gson();
    private ArrayAdapter<String> adapter;
    private FeeStructure structure;
    /**
     * Chooses between update and create on save. It becomes true after a create, so a second save
     * updates the structure instead of creating it again.
     */
    private boolean isEdit;
    private int tutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_installments);
        getActivityComponent().injectStructureInstallmentsActivity(this);
        presenter.attachPresenter(this);
        // The caller must pass PARAM_FEE_STRUCTURE, because save, the merge and refreshList all
        // dereference structure without a null check.
        structure = getIntent().getParcelableExtra("PARAM_FEE_STRUCTURE");
        isEdit = getIntent().getBooleanExtra("PARAM_IS_EDIT", false);
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        ListView list = findViewById(R.id.lv_instalments);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        findViewById(R.id.btn_add_instalment).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EditInstallmentActivity.class), REQUEST_EDIT_INSTALMENT));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // A null or empty instalment list blocks both create and update.
            if (structure.getInstalments() == null || structure.getInstalments().isEmpty()) {
                showNameError(getString(R.string.add_an_instalment));
            } else if (isEdit) {
                presenter.updateStructure(structure, tutorId, false);
            } else {
                presenter.sendStructure(structure, tutorId);
            }
        });
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data add nothing.
        if (requestCode == REQUEST_EDIT_INSTALMENT && resultCode == RESULT_OK && data != null) {
            JsonObject instalment = new JsonObject();
            instalment.addProperty("amount", data.getDoubleExtra("PARAM_AMOUNT", 0));
            instalment.addProperty("trigger", data.getStringExtra("PARAM_TRIGGER"));
            // A missing extra falls back to 0 for amount and triggerValue, and to null for
            // trigger.
            instalment.addProperty("triggerValue", data.getIntExtra("PARAM_TRIGGER_VALUE", 0));
            JsonObject json = gson.toJsonTree(structure).getAsJsonObject();
            // The first instalment starts a new array. For example, a structure with no
            // instalments becomes one with [{amount, trigger, triggerValue}].
            JsonArray instalments = json.has("instalments") ? json.getAsJsonArray("instalments") : new JsonArray();
            instalments.add(instalment);
            json.add("instalments", instalments);
            // structure is replaced by a new parsed object, which is what save sends next.
            structure = gson.fromJson(json, FeeStructure.class);
            refreshList();
        }
    }

    @Override
    public void refreshList() {
        // The adapter is cleared before the null check, so a structure without instalments shows
        // an empty list.
        adapter.clear();
        if (structure.getInstalments() == null) return;
        for (StructureInstalment instalment : structure.getInstalments()) {
            // Each row reads amount, trigger and value. For example, 500.0, "days" and 30 give
            // "500.0 - days 30".
            adapter.add(instalment.getAmount() + " - " + instalment.getTrigger() + " " + instalment.getTriggerValue());
        }
    }

    @Override
    public void showStructureCreated(FeeStructure feeStructure) {
        structure = feeStructure;
        isEdit = true;
        setResult(RESULT_OK);
        // When autoStructure is 1 the screen stays open, with the result already set; in the code
        // here the other way to close it is the Done button in showAutoStructureDialog.
        if (feeStructure.getAutoStructure() != 1) finish();
    }

    @Override
    public void showStructureUpdated(FeeStructure feeStructure) {
        structure = feeStructure;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAutoStructureDialog() {
        // Done closes the screen. Any RESULT_OK set earlier by showStructureCreated stays in place
        // for the caller.
        new AlertDialog.Builder(this).setMessage(R.string.auto_structure_applied)
                .setPositiveButton(R.string.done, (dialog, which) -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before teardown so it stops calling back into this activity.
        presenter.onDetach();
        super.onDestroy();
    }
}
