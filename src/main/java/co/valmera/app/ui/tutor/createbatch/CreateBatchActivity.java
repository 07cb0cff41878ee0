/*
 * Hosts batch creation: on a fresh start it puts BatchInfoFragment into the frame, and createBatch
 * passes the batch, its students and an optional notification message to the presenter. When the
 * presenter reports the batch created, the activity returns RESULT_OK and closes.
 */
package co.valmera.app.ui.tutor.createbatch;

import android.app.Activity;
import android.os.Bundle;

import app.batch.create.CreateBatchResultView;
import app.batch.create.CreateBatchView;
import app.ui.binding.CreateBatchBinding;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import java.util.ArrayList;

/** Creates a batch: its details are filled in BatchInfoFragment, then sent with the chosen students. */
public class CreateBatchActivity extends BaseActivity implements CreateBatchResultView {
    public CreateBatchView<CreateBatchResultView> presenter;
    private CreateBatchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateBatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectCreateBatchActivity(this);
        presenter.attachPresenter(this);
        setSupportActionBar(binding.toolbar);
        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), new BatchInfoFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public void createBatch(BatchBaseModel batch, ArrayList<StudentBaseModel> students, String notificationMessage) {
        // Notify is on only for a non-null, non-empty message, so "" turns it off. Both settings
        // are made before createBatch is called.
        presenter.setShouldNotify(notificationMessage != null && !notificationMessage.isEmpty());
        presenter.setNotificationMessage(notificationMessage);
        presenter.createBatch(batch, students);
    }

    @Override
    public void onBatchCreated(BatchBaseModel batch, boolean shouldNotify) {
        // RESULT_OK is set whatever shouldNotify is.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
