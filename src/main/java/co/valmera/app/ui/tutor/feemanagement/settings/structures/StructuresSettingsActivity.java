/*
 * Lists the tutor's fee structures as "name (amount)" rows. Tapping a row opens that structure in
 * FeeStructureActivity, the add button opens it empty, and a long press asks the presenter to
 * delete the row's structure. A RESULT_OK back from the structure screen fetches the list again,
 * and showStructure rebuilds both the model list and the rows.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.structures;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.feemanagement.structures.StructuresPresenterContract;
import app.feemanagement.structures.StructuresView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import java.util.ArrayList;

/** The tutor's fee structures: add opens a new one, a tap opens one to edit, a long press deletes one. */
public class StructuresSettingsActivity extends BaseActivity implements StructuresView {
    /**
     * Ties the result in onActivityResult to the structure screen.
     */
    private static final int REQUEST_STRUCTURE = 302;
    public StructuresPresenterContract<StructuresView> presenter;
    /**
     * Parallel to the adapter rows; a row's position indexes its structure here.
     */
    private final ArrayList<FeeStructure> structures = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int tutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structures);
        getActivityComponent().injectStructuresSettingsActivity(this);
        presenter.attachPresenter(this);
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        ListView list = findViewById(R.id.lv_structures);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openStructure(structures.get(position)));
        // A null structure opens the structure screen with nothing to edit.
        findViewById(R.id.btn_add_structure).setOnClickListener(v -> openStructure(null));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            presenter.deleteStructure(structures.get(position).getId(), tutorId);
            // Returning true consumes the long press, so the tap handler does not also open the
            // structure.
            return true;
        });
        presenter.fetchStructures(tutorId);
    }

    private void openStructure(FeeStructure structure) {
        startActivityForResult(new Intent(this, FeeStructureActivity.class).putExtra("PARAM_FEE_STRUCTURE", structure)
                .putExtra("CARETAKER_TUTOR_ID", tutorId), REQUEST_STRUCTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the structure screen fetches the list again.
        if (requestCode == REQUEST_STRUCTURE && resultCode == RESULT_OK) refreshList();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showStructure(FeeStructureModel feeStructureModel) {
        // Rebuilt from scratch on each response; a null structure list leaves an empty screen.
        structures.clear();
        if (feeStructureModel.getStructures() != null) structures.addAll(feeStructureModel.getStructures());
        adapter.clear();
        for (FeeStructure structure : structures) adapter.add(structure.getName() + " (" + structure.getAmount() + ")");
    }

    @Override
    public void showStructuresError() {
        showEmptyState();
    }

    @Override
    public void onStructureDeleted(int id) {
    }

    @Override
    public void refreshList() {
        // Fetches the whole list again for the same tutor; showStructure then replaces every row.
        presenter.fetchStructures(tutorId);
    }
}
