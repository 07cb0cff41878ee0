package co.valmera.app.ui.tutor.batchdetails.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.batch.detail.settings.BatchSettingsPresenterContract;
import app.ui.batch.detail.settings.BatchSettingsView;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.batchV2.ArchiveBatchesResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;

/** A batch's settings: archive (asked first, then done), duplicate (a new batch with students picked from this one) and delete. */
public class BatchSettingsActivity extends BaseActivity implements BatchSettingsView {
    public BatchSettingsPresenterContract<BatchSettingsView> presenter;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_settings);
        getActivityComponent().injectBatchSettingsActivity(this);
        presenter.attachPresenter(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        findViewById(R.id.btn_archive_batch).setOnClickListener(v -> presenter.archiveBatch(batchCode, 1, 0));
        findViewById(R.id.btn_duplicate_batch).setOnClickListener(v -> startActivity(new Intent(this, CreateBatchActivity.class).putExtra("PARAM_BATCH_CODE", batchCode)));
        findViewById(R.id.btn_delete_batch).setOnClickListener(v -> presenter.deleteBatch(batchCode));
        presenter.getBatchSettings(batchCode);
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    public boolean isEditAllowed() {
        return presenter.isOnline();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPermissionUpdated(BatchCoownerSettings.PERMISSIONS permissions) {
    }

    @Override
    public void showPermission(BatchCoownerSettings.PERMISSIONS permissions) {
    }

    @Override
    public void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings) {
    }

    @Override
    public void showArchiveData(ArchiveBatchesResponse.ArchiveData archiveData, int forcefully) {
        if (forcefully == 1) {
            finishWith();
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.archive_batch)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.archiveBatch(batchCode, 1, 1))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void showBatchDeleted() {
        finishWith();
    }

    private void finishWith() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
