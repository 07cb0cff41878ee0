package co.valmera.app.ui.tutor.feemanagement.settings.structures;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.feemanagement.structures.StructuresPresenterContract;
import app.feemanagement.structures.StructuresView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** The tutor's fee structures; a long press deletes one. */
public class StructuresSettingsActivity extends BaseActivity implements StructuresView {
    public StructuresPresenterContract<StructuresView> presenter;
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
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            presenter.deleteStructure(structures.get(position).getId(), tutorId);
            return true;
        });
        presenter.fetchStructures(tutorId);
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showStructure(FeeStructureModel feeStructureModel) {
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
        presenter.fetchStructures(tutorId);
    }
}
