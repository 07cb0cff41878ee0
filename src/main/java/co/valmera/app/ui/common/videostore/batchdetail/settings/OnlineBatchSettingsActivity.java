/*
 * Wires a delete button to BatchCodePresenter, which gets the batch code from the intent and
 * answers through showError. That callback also signals success. The presenter is attached in
 * onCreate and detached in onDestroy before super runs.
 */
package co.valmera.app.ui.common.videostore.batchdetail.settings;

import android.os.Bundle;

import app.ui.videostore.batchsettings.BatchCodePresenter;
import app.ui.videostore.batchsettings.BatchCodeView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/** Settings of an online batch (PARAM_BATCH_CODE): deleting the batch. */
public class OnlineBatchSettingsActivity extends BaseActivity implements BatchCodeView {

    public BatchCodePresenter<BatchCodeView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_batch_settings);
        getActivityComponent().injectOnlineBatchSettingsActivity(this);
        presenter.attachPresenter(this);
        String batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        // The batch code is read once in onCreate; a missing extra passes null to the presenter.
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.fetchBatchCode(batchCode));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /** The presenter calls this with null once the batch is deleted, with the message otherwise. */
    @Override
    public void showError(String message) {
        if (message == null) {
            // A null message is treated as success: the caller gets RESULT_OK and the screen
            // closes.
            setResult(RESULT_OK);
            finish();
        } else {
            showErrorMessage(message);
        }
    }
}
