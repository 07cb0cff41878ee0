/*
 * A batch's settings are loaded through the presenter on create and again after each showMessage,
 * and the presenter answers through the BatchSettingsView callbacks. showBatchSettings replaces
 * both lists: the co-owner permission rows that back the RecyclerView adapter, and the faculty
 * names in the ListView, whose positions match settings.getFaculties(). Archiving takes two calls.
 * The first passes forcefully 0, the presenter's answer opens a confirmation dialog, and OK
 * repeats the call with 1, after which showArchiveData closes the screen. A forced archive and a
 * delete both end through finishWith.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.batch.detail.settings.BatchCoownerSettingsAdapter;
import app.ui.batch.detail.settings.BatchSettingsPresenterContract;
import app.ui.batch.detail.settings.BatchSettingsView;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.model.batch.settings.BatchOwner;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.batchV2.ArchiveBatchesResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;

import java.util.ArrayList;

/**
 * A batch's settings: archive (asked first, then done), duplicate (a new batch with students picked from this one), its tabs
 * (BatchTabsSettingsActivity), delete,
 * the co-owners' permissions (a switch each) and the co-owners (a tap removes one).
 */
public class BatchSettingsActivity extends BaseActivity implements BatchSettingsView {
    public BatchSettingsPresenterContract<BatchSettingsView> presenter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final ArrayList<BatchCoownerSettingsModel> permissions = new ArrayList<>();
    private BatchCoownerSettingsAdapter adapter;
    private ArrayAdapter<String> coowners;
    /**
     * Set by showBatchSettings; taps on the co-owner list read its batch id and faculty ids.
     */
    private BatchSettingsModel.BatchSettings settings;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_settings);
        getActivityComponent().injectBatchSettingsActivity(this);
        presenter.attachPresenter(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        // The third argument, 0, asks without forcing; showArchiveData handles the answer.
        findViewById(R.id.btn_archive_batch).setOnClickListener(v -> presenter.archiveBatch(batchCode, 1, 0));
        findViewById(R.id.btn_duplicate_batch).setOnClickListener(v -> startActivity(new Intent(this, CreateBatchActivity.class).putExtra("PARAM_BATCH_CODE", batchCode)));
        findViewById(R.id.btn_batch_tabs).setOnClickListener(v -> startActivity(new Intent(this, BatchTabsSettingsActivity.class).putExtra("PARAM_BATCH_CODE", batchCode)));
        findViewById(R.id.btn_delete_batch).setOnClickListener(v -> presenter.deleteBatch(batchCode));
        RecyclerView switches = findViewById(R.id.rv_coowner_settings);
        switches.setLayoutManager(new LinearLayoutManager(this));
        // A switch's value is its new state, with 1 meaning on. Its name is mapped back to a
        // permission constant, which is null when none matches.
        adapter = new BatchCoownerSettingsAdapter(this, permissions, setting -> presenter.updatePermission(batchCode, permission(setting.getName()), setting.getValue() == 1));
        switches.setAdapter(adapter);
        ListView list = findViewById(R.id.lv_coowners);
        coowners = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(coowners);
        // The tapped position indexes settings.getFaculties() directly; this works because
        // showBatchSettings adds one name per faculty in the same order.
        list.setOnItemClickListener((parent, v, position, id) -> presenter.deleteCoowner(settings.getBatchId(), settings.getFaculties().get(position).getId()));
        presenter.getBatchSettings(batchCode);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public boolean isEditAllowed() {
        return presenter.isTutorUser();
    }

    /** A setting's name is its permission's field (BatchCoownerSettings.PERMISSIONS' value). */
    private static BatchCoownerSettings.PERMISSIONS permission(String name) {
        // A linear scan that compares each constant's getValue() with the name.
        for (BatchCoownerSettings.PERMISSIONS p : BatchCoownerSettings.PERMISSIONS.values()) if (p.getValue().equals(name)) return p;
        return null;
    }

    /** The answer to a co-owner's removal: the settings are loaded again as they now stand. */
    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Reloads so that both lists show the server's state after the change.
        presenter.getBatchSettings(batchCode);
    }

    @Override
    public void showPermissionUpdated(BatchCoownerSettings.PERMISSIONS permissions) {
        Toast.makeText(this, R.string.settings_updated, Toast.LENGTH_SHORT).show();
    }

    /** The update failed: the switch goes back to the permission's old value. */
    @Override
    public void showPermission(BatchCoownerSettings.PERMISSIONS permissions) {
        // Turns 1 into 0 and any other value into 1 for every row whose name equals the
        // permission's value, then redraws the switches.
        for (BatchCoownerSettingsModel setting : this.permissions)
            if (permissions.getValue().equals(setting.getName())) setting.setValue(setting.getValue() == 1 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings) {
        settings = batchSettings;
        // The list is cleared even when the new settings are null, which leaves the switch list
        // empty.
        permissions.clear();
        if (batchSettings.getCoownerSettings() != null) permissions.addAll(batchSettings.getCoownerSettings());
        adapter.notifyDataSetChanged();
        // ArrayAdapter.add notifies the ListView on each call, so no separate notify is needed.
        coowners.clear();
        if (batchSettings.getFaculties() != null) for (BatchOwner owner : batchSettings.getFaculties()) coowners.add(owner.getName());
    }

    @Override
    public void showArchiveData(ArchiveBatchesResponse.ArchiveData archiveData, int forcefully) {
        // A value of 1 means the forced call went through, so the screen closes; any other value
        // opens the confirmation.
        if (forcefully == 1) {
            finishWith();
            return;
        }
        // OK repeats the archive with forcefully 1; Cancel only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.archive_batch)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.archiveBatch(batchCode, 1, 1))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void showBatchDeleted() {
        finishWith();
    }

    /**
     * RESULT_OK tells the caller that the batch was archived or deleted.
     */
    private void finishWith() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
