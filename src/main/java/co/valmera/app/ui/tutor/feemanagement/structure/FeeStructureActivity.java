/*
 * First step of creating or editing a fee structure: it collects the name, amount, EMI flag and
 * covered batches, then hands a merged FeeStructure to StructureInstallmentsActivity. onCreate
 * reads the tutor id and an optional existing structure, prefills the inputs, and asks the
 * presenter for the tutor's batches and fee settings. These arrive later through showBatches and
 * showFeeSettings. The chosen list is shared by the prefill, the batch dialog and the next button.
 * When the instalment screen returns RESULT_OK, this screen also reports RESULT_OK and closes, so
 * the two-step flow ends together.
 */
package co.valmera.app.ui.tutor.feemanagement.structure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import feestructure.presenter.BatchSelectionPresenter;
import feestructure.presenter.BatchSelectionView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/** A fee structure's first step ("PARAM_FEE_STRUCTURE" when editing, "CARETAKER_TUTOR_ID"): name, amount, the tutor's batches, EMI switch; next goes to its instalments. */
public class FeeStructureActivity extends BaseActivity implements BatchSelectionView {
    /**
     * onActivityResult matches this code to recognise the instalment screen's reply.
     */
    private static final int REQUEST_INSTALMENTS = 301;
    public BatchSelectionPresenter<BatchSelectionView> presenter;
    private FeeStructure structure;
    private SwitchCompat swEmi;
    /**
     * Fee settings id: null until showFeeSettings runs, and while it is null, toggling the EMI
     * switch is not sent anywhere.
     */
    private Integer settingsId;
    private int tutorId;
    /**
     * Batches the structure covers. It is seeded from an edited structure, replaced when the
     * dialog's OK is pressed, and written as batchIds on next.
     */
    private final ArrayList<BatchBaseModel> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structure);
        getActivityComponent().injectFeeStructureActivity(this);
        presenter.attachPresenter(this);
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        structure = getIntent().getParcelableExtra("PARAM_FEE_STRUCTURE");
        EditText etName = findViewById(R.id.et_name);
        EditText etAmount = findViewById(R.id.et_amount);
        swEmi = findViewById(R.id.sw_emi);
        if (structure != null) {
            etName.setText(structure.getName());
            etAmount.setText(String.valueOf(structure.getAmount()));
            // ezEMIAllowed is an int, and only the value 1 turns the switch on.
            swEmi.setChecked(structure.getEzEMIAllowed() == 1);
            if (structure.getBatchIds() != null) {
                chosen.addAll(structure.getBatchIds());
                ((TextView) findViewById(R.id.tv_batches)).setText(presenter.joinBatchNames(structure.getBatchIds()));
            }
        }
        // The listener is attached after the prefill's setChecked, so prefilling does not fire an
        // EMI update to the presenter.
        swEmi.setOnCheckedChangeListener(this::onEmiChanged);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // A name that is empty or only whitespace stops here.
            if (etName.getText().toString().trim().isEmpty()) {
                showNameError(getString(R.string.fee_structure_name_required));
                return;
            }
            Gson gson = new Gson();
            // When editing, the existing structure is the base, so fields this screen does not
            // edit survive the JSON round trip into the new FeeStructure.
            JsonObject data = structure == null ? new JsonObject() : gson.toJsonTree(structure).getAsJsonObject();
            data.addProperty("name", etName.getText().toString().trim());
            try {
                // The amount must parse as a double. An empty field also throws, so a blank amount
                // shows the error and stays on this screen.
                data.addProperty("amount", Double.parseDouble(etAmount.getText().toString().trim()));
            } catch (NumberFormatException e) {
                showNameError(getString(R.string.enter_valid_amount));
                return;
            }
            data.addProperty("ezEMIAllowed", swEmi.isChecked() ? 1 : 0);
            // batchIds is written only when at least one batch is chosen.
            if (!chosen.isEmpty()) data.add("batchIds", gson.toJsonTree(chosen));
            // PARAM_IS_EDIT tells the next screen whether to update the structure or create it.
            startActivityForResult(new Intent(this, StructureInstallmentsActivity.class)
                    .putExtra("PARAM_FEE_STRUCTURE", gson.fromJson(data, FeeStructure.class))
                    .putExtra("PARAM_IS_EDIT", structure != null)
                    .putExtra("CARETAKER_TUTOR_ID", tutorId), REQUEST_INSTALMENTS);
        });
        // Both loads answer asynchronously, through showBatches and showFeeSettings.
        presenter.fetchBatches(tutorId);
        presenter.loadFeeSettings(tutorId);
    }

    private void onEmiChanged(CompoundButton button, boolean checked) {
        // Each toggle is sent straight away with 1 for on and 0 for off, apart from the save on
        // the next screen.
        if (settingsId != null) presenter.updateEzEmiStatus(settingsId, checked ? 1 : 0, tutorId);
    }

    @Override
    public void showFeeSettings(FeeSettingsModel model) {
        settingsId = model.getFeeSettings().getId();
    }

    @Override
    public void showBatches(GetBatchesModel.BatchesModel batchesModel) {
        // the tutor's batches: the ones ticked are those the structure is for
        TextView tvBatches = findViewById(R.id.tv_batches);
        // The batch picker is enabled only when both the model and its list are non-null.
        // Otherwise it returns without a click listener.
        tvBatches.setEnabled(batchesModel != null && batchesModel.getBatches() != null);
        if (!tvBatches.isEnabled()) return;
        ArrayList<BatchBaseModel> batches = batchesModel.getBatches();
        tvBatches.setOnClickListener(v -> {
            String[] names = new String[batches.size()];
            boolean[] picked = new boolean[batches.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = batches.get(i).getName();
                // A row starts ticked if any chosen batch has an equal batch id. For example, if
                // the chosen list holds ids 4 and 9, only rows with those ids start ticked.
                for (BatchBaseModel batch : chosen) picked[i] |= batches.get(i).getBatchId().equals(batch.getBatchId());
            }
            // Ticks only change the local picked array, so cancelling the dialog leaves chosen as
            // it was.
            new AlertDialog.Builder(this).setMultiChoiceItems(names, picked, (dialog, which, checked) -> picked[which] = checked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        chosen.clear();
                        // chosen is rebuilt in the order of the batch list, whatever order the
                        // boxes were ticked in.
                        for (int i = 0; i < names.length; i++) if (picked[i]) chosen.add(batches.get(i));
                        tvBatches.setText(presenter.joinBatchNames(chosen));
                    }).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful instalment step ends this screen. A cancel brings the user back here
        // with the inputs kept.
        if (requestCode == REQUEST_INSTALMENTS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before teardown so it stops calling back into this activity.
        presenter.onDetach();
        super.onDestroy();
    }
}
