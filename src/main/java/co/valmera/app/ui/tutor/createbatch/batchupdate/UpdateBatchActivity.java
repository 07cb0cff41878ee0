/*
 * Edits an existing batch passed in the intent: it shows and updates the name itself and hosts
 * BatchInfoFragment in edit mode for the course and subject. The update button merges the new name
 * and any picked subject into that same batch object and sends it to the presenter keyed by the
 * batch code. On success the updated batch becomes the result, and closeScreen finishes the
 * screen.
 */
package co.valmera.app.ui.tutor.createbatch.batchupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.ui.tutor.batchupdate.UpdateBatchMvpPresenter;
import app.ui.tutor.batchupdate.UpdateBatchMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

/** Edits a batch's name, and its course and subject (BatchInfoFragment); the batch comes in the intent under "param_batch". */
public class UpdateBatchActivity extends BaseActivity implements UpdateBatchMvpView {
    public UpdateBatchMvpPresenter<UpdateBatchMvpView> presenter;
    private BatchBaseModel batch;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_batch);
        getActivityComponent().injectUpdateBatchActivity(this);
        presenter.attachPresenter(this);
        // The batch extra is required, because its name is read right away.
        batch = getIntent().getParcelableExtra("param_batch");
        etName = findViewById(R.id.et_batch_name);
        etName.setText(batch.getName());
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_batch_info, BatchInfoFragment.newInstance(batch)).commitNow();
        findViewById(R.id.btn_update_batch).setOnClickListener(v -> {
            batch.setName(etName.getText().toString());
            BatchInfoFragment info = (BatchInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fl_batch_info);
            // Subjects are replaced only when a subject was picked; otherwise the batch keeps its
            // existing subjects.
            if (info.getChosenSubjects() != null) batch.setSubjects(info.getChosenSubjects());
            presenter.updateBatch(batch.getBatchCode(), batch);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showBatchUpdated(BatchBaseModel batchBaseModel) {
        // This only sets the result under "param_batch"; closing the screen is left to
        // closeScreen.
        setResult(Activity.RESULT_OK, new Intent().putExtra("param_batch", batchBaseModel));
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_update_batch).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_update_batch).setVisibility(View.GONE);
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
