package co.valmera.app.ui.student.batchdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.batch.detail.BatchDetailMvpPresenter;
import app.batch.detail.BatchDetailMvpView;
import app.batch.overview.BatchDetailsFragment;
import app.ui.binding.BatchDetailsBinding;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** A student's batch, opened by its code ("PARAM_BATCH_CODE"): the batch's overview. */
public class StudentBatchDetailsActivity extends BaseActivity implements BatchDetailMvpView, BatchDetailsFragment.BatchDetailsListener {
    public BatchDetailMvpPresenter<BatchDetailMvpView> presenter;
    private BatchDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BatchDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectStudentBatchDetailsActivity(this);
        presenter.attachPresenter(this);
        binding.ivBack.setOnClickListener(v -> finish());
        presenter.loadBatchDetail(getIntent().getStringExtra("PARAM_BATCH_CODE"));
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showBatchDetail(BatchList batchList) {
        binding.tvToolbarBatchName.setText(batchList.getName());
        binding.viewPagerBatchDetails.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return BatchDetailsFragment.Companion.newStudentInstance(batchList, batchList.getTimings());
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void showTabSettings(BatchTabsOrderSettings batchTabsOrderSettings) {
    }

    @Override
    public void showResourceStatus(ResourceStatusResponseModel resourceStatus) {
    }

    @Override
    public void onTimingsLoaded(ArrayList<Day> timings, boolean editTimings) {
    }

    @Override
    public void setArchived(boolean archived) {
    }

    @Override
    public void onEditTimings() {
    }

    @Override
    public void onActionRequested(int requestCode, boolean isAuthenticated) {
    }

    @Override
    public boolean isBatchArchived() {
        return false;
    }

    @Override
    public void onFacultiesClicked() {
    }

    @Override
    public boolean isOwner() {
        return false;
    }

    @Override
    public void onAddStudentsRequested() {
    }

    @Override
    public void onManageStudents() {
    }

    @Override
    public void onMarkAttendance() {
    }

    @Override
    public void showJoinRequests(boolean fromTab) {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void openNotice(NoticeHistoryItem item) {
    }
}
