package co.valmera.app.ui.student.batchdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.batch.detail.BatchDetailMvpPresenter;
import app.batch.detail.BatchDetailMvpView;
import app.batch.overview.BatchDetailsFragment;
import app.homework.list.HomeworkFragment;
import app.livestream.content.LiveStreamFragment;
import app.test.list.BatchTestsFragment;
import app.ui.binding.BatchDetailsBinding;
import app.util.AppHelper;
import app.util.events.BatchEvent;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * A student's batch, opened by its code ("PARAM_BATCH_CODE", tab "param_open_tab", a video's YouTube key "PARAM_THREE"): the batch's
 * overview, its tests, its live classes' recordings and its homework; the tabs the tutor left on, and the video's status.
 */
public class StudentBatchDetailsActivity extends BaseActivity implements BatchDetailMvpView, BatchDetailsFragment.BatchDetailsListener,
        BatchTestsFragment.OnFragmentInteractionListener, LiveStreamFragment.BatchCallback {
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
        // the tests tab loads once its view is up (its batch is read there)
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                if (f instanceof BatchTestsFragment && !((BatchTestsFragment) f).getPermissionFlag()) ((BatchTestsFragment) f).onRetry();
                // the live tab lists its recordings on the batch event it listens for
                if (f instanceof LiveStreamFragment) ((ValmeraApplication) getApplication()).getEventBus().send(new BatchEvent());
            }
        }, false);
        String batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        presenter.loadBatchDetail(batchCode);
        presenter.loadTabSettings(batchCode);
        // a batch deeplink's third parameter: a video (YouTube key) of the batch
        String video = getIntent().getStringExtra("PARAM_THREE");
        if (!TextUtils.isEmpty(video)) presenter.loadResourceStatus(video, batchCode);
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
                if (position == 1) {
                    BatchBaseModel tests = new BatchBaseModel();
                    tests.setBatchId(batchList.getBatchId());
                    tests.setBatchCode(batchList.getBatchCode());
                    tests.setName(batchList.getName());
                    return BatchTestsFragment.Factory.newInstance(tests, null);
                }
                if (position == 3) {
                    Bundle homework = new Bundle();
                    homework.putInt("PARAM_BATCH_ID", batchList.getBatchId());
                    homework.putString("PARAM_BATCH_CODE", batchList.getBatchCode());
                    HomeworkFragment list = new HomeworkFragment();
                    list.setArguments(homework);
                    return list;
                }
                if (position == 2) {
                    return LiveStreamFragment.Factory.newInstance(batchList.getBatchId(), AppHelper.EntityLevel.BATCH.getValue(), batchList.getName(), false, 0);
                }
                return BatchDetailsFragment.Companion.newStudentInstance(batchList, batchList.getTimings());
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        if ("tests".equalsIgnoreCase(getIntent().getStringExtra("param_open_tab"))) binding.viewPagerBatchDetails.setCurrentItem(1);
        if ("homework".equalsIgnoreCase(getIntent().getStringExtra("param_open_tab"))) binding.viewPagerBatchDetails.setCurrentItem(3);
    }

    @Override
    public void showTabSettings(BatchTabsOrderSettings batchTabsOrderSettings) {
        binding.tabLayout.removeAllTabs();
        if (batchTabsOrderSettings.getData() == null || batchTabsOrderSettings.getData().getTabs() == null) return;
        for (BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel tab : batchTabsOrderSettings.getData().getTabs())
            if (tab.getIsActive() != null && tab.getIsActive() == 1) binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tab.getLabel()));
    }

    @Override
    public void showResourceStatus(ResourceStatusResponseModel resourceStatus) {
        showMessage(resourceStatus.getMessage());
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
    public void onAddStudents() {
    }

    @Override
    public boolean canAssignTests() {
        return false;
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
