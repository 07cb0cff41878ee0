/*
 * Builds a student's batch screen from two loads that onCreate starts side by side: the batch
 * detail and the tab settings. Each callback stores its result and calls showPages, which does
 * nothing until the batch has arrived. showPages refills the parallel pages and titles lists, then
 * either installs a FragmentPagerAdapter that reads those lists on demand or asks the existing
 * adapter to refresh. A fragment lifecycle callback starts loading in the tests and resources
 * pages, and sends a batch event for the live page, as each page's view is created. The remaining
 * listener callbacks are empty or answer false.
 */
package co.valmera.app.ui.student.batchdetails;

import android.content.Intent;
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
import app.batch.resources.BatchResourcesFragment;
import app.homework.list.HomeworkFragment;
import app.livestream.content.LiveStreamFragment;
import app.test.list.BatchTestsFragment;
import app.ui.binding.BatchDetailsBinding;
import app.util.AppHelper;
import app.util.events.BatchEvent;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;

import java.util.ArrayList;

/**
 * A student's batch, opened by its code ("PARAM_BATCH_CODE", tab "param_open_tab", a video's YouTube key "PARAM_THREE"): the tabs
 * the tutor left on that the screen has a page for (the overview, the student's attendance, the resources), then the batch's tests and its live classes'
 * recordings and its homework; and the video's status.
 */
public class StudentBatchDetailsActivity extends BaseActivity implements BatchDetailMvpView, BatchDetailsFragment.BatchDetailsListener,
        BatchTestsFragment.OnFragmentInteractionListener, LiveStreamFragment.BatchCallback {
    /**
     * Assigned by the activity component's injection in onCreate, which has to run before
     * attachPresenter and the loads that use it.
     */
    public BatchDetailMvpPresenter<BatchDetailMvpView> presenter;
    /**
     * Page kinds, stored in pages and also returned by getItemId, so FragmentPagerAdapter keys
     * each page's fragment by its kind rather than by its position.
     */
    private static final int PAGE_OVERVIEW = 0;
    private static final int PAGE_RESOURCES = 1;
    private static final int PAGE_TESTS = 2;
    private static final int PAGE_LIVE = 3;
    private static final int PAGE_HOMEWORK = 4;
    private static final int PAGE_ATTENDANCE = 5;
    private BatchDetailsBinding binding;
    /**
     * Null until showBatchDetail runs; showPages and onEditTimings return early while it is null.
     */
    private BatchList batch;
    /**
     * Null until tab settings with data arrive; while it is null, the overview is the only page
     * placed before the fixed pages.
     */
    private ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> tabs;
    /**
     * Parallel to titles: index i of both lists describes pager position i. addPage is the only
     * method that appends to them, so the two lists always have the same length.
     */
    private final ArrayList<Integer> pages = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BatchDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectStudentBatchDetailsActivity(this);
        // Attached before any load starts, so the presenter has a view when results come back.
        presenter.attachPresenter(this);
        binding.ivBack.setOnClickListener(v -> finish());
        // the tutor's add and settings have no part in a student's batch
        binding.fabBatchDetails.setVisibility(View.GONE);
        binding.ivToolbarSettings.setVisibility(View.GONE);
        // the tests tab loads once its view is up (its batch is read there)
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Registered with recursive set to false, so only fragments held by the activity's own
            // fragment manager, which is where the pager adds its pages, reach this callback.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                // Each of these two pages is asked to retry only while its getPermissionFlag
                // returns false.
                if (f instanceof BatchTestsFragment && !((BatchTestsFragment) f).getPermissionFlag()) ((BatchTestsFragment) f).onRetry();
                if (f instanceof BatchResourcesFragment && !((BatchResourcesFragment) f).getPermissionFlag()) ((BatchResourcesFragment) f).onRetry();
                // the live tab lists its recordings on the batch event it listens for
                if (f instanceof LiveStreamFragment) ((ValmeraApplication) getApplication()).getEventBus().send(new BatchEvent());
            }
        }, false);
        // The same batch code drives the detail load and the tab-settings load; if the extra is
        // missing, null is passed to both.
        String batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        presenter.loadBatchDetail(batchCode);
        presenter.loadTabSettings(batchCode);
        // a batch deeplink's third parameter: a video (YouTube key) of the batch
        String video = getIntent().getStringExtra("PARAM_THREE");
        // The status request runs only when the extra is non-empty, and its result is only shown
        // as a message.
        if (!TextUtils.isEmpty(video)) presenter.loadResourceStatus(video, batchCode);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showBatchDetail(BatchList batchList) {
        binding.tvToolbarBatchName.setText(batchList.getName());
        batch = batchList;
        // The two loads can finish in either order, because showBatchDetail and showTabSettings
        // both call showPages. The pages are built once the batch is known and built again when
        // the tabs arrive.
        showPages();
    }

    @Override
    public void showTabSettings(BatchTabsOrderSettings batchTabsOrderSettings) {
        // A response with no data or no tabs leaves tabs null, so the overview-only default stays
        // in place.
        if (batchTabsOrderSettings.getData() == null || batchTabsOrderSettings.getData().getTabs() == null) return;
        tabs = batchTabsOrderSettings.getData().getTabs();
        showPages();
    }

    /** A page a tab: the active tabs of the settings that have a page here (until they load, the overview), then the tests and live classes. */
    private void showPages() {
        if (batch == null) return;
        pages.clear();
        titles.clear();
        if (tabs == null) addPage(PAGE_OVERVIEW, getString(R.string.overview));
        else for (BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel tab : tabs) {
            // A tab is used only if isActive equals 1 and its label matches one of three labels,
            // ignoring case; any other label is skipped. Example: overview (active), resources
            // (inactive), attendance (active), notes (active) gives pages OVERVIEW, ATTENDANCE,
            // TESTS, LIVE, HOMEWORK, and the first two titles use the server's labels.
            if (tab.getIsActive() == null || tab.getIsActive() != 1 || tab.getLabel() == null) continue;
            if (tab.getLabel().equalsIgnoreCase("overview")) addPage(PAGE_OVERVIEW, tab.getLabel());
            else if (tab.getLabel().equalsIgnoreCase("resources")) addPage(PAGE_RESOURCES, tab.getLabel());
            else if (tab.getLabel().equalsIgnoreCase("attendance")) addPage(PAGE_ATTENDANCE, tab.getLabel());
        }
        // These three pages are appended on every build, so once the batch is known the list is
        // never empty.
        addPage(PAGE_TESTS, getString(R.string.tab_tests));
        addPage(PAGE_LIVE, getString(R.string.live_classes));
        addPage(PAGE_HOMEWORK, getString(R.string.tab_homework));
        if (binding.viewPagerBatchDetails.getAdapter() == null) {
            // The adapter is created only once. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
            // the page on screen; the others stay started.
            binding.viewPagerBatchDetails.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    // Each page gets a new BatchBaseModel carrying only the batch's id, code and
                    // name.
                    BatchBaseModel model = new BatchBaseModel();
                    model.setBatchId(batch.getBatchId());
                    model.setBatchCode(batch.getBatchCode());
                    model.setName(batch.getName());
                    switch (pages.get(position)) {
                        case PAGE_RESOURCES:
                            return BatchResourcesFragment.Companion.create(model, null, false, 0);
                        case PAGE_TESTS:
                            return BatchTestsFragment.Factory.newInstance(model, null);
                        case PAGE_LIVE:
                            return LiveStreamFragment.Factory.newInstance(batch.getBatchId(), AppHelper.EntityLevel.BATCH.getValue(), batch.getName(), false, 0);
                        case PAGE_HOMEWORK:
                            return HomeworkFragment.newInstance(batch.getBatchId(), batch.getBatchCode(), 0);
                        case PAGE_ATTENDANCE:
                            // the signed-in student's own attendance (a parent's is the child's they view)
                            Bundle args = new Bundle();
                            args.putInt("PARAM_BATCH_ID", batch.getBatchId());
                            args.putParcelable("PARAM_STUDENT", new StudentBaseModel(dataManager.getMaxConnections(), null, null));
                            StudentAttendanceFragment attendance = new StudentAttendanceFragment();
                            attendance.setArguments(args);
                            return attendance;
                        // The default branch covers PAGE_OVERVIEW.
                        default:
                            return BatchDetailsFragment.Companion.newStudentInstance(batch, batch.getTimings());
                    }
                }

                @Override
                public long getItemId(int position) {
                    // Returning the kind instead of the position keeps a fragment tied to its
                    // page. For example, tests moves from position 1 to position 2 when an
                    // attendance tab is added, and still keeps its own fragment.
                    return pages.get(position);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE makes notifyDataSetChanged re-place every page, so positions
                    // and titles follow the rebuilt lists.
                    return POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }
            });
            binding.tabLayout.setupWithViewPager(binding.viewPagerBatchDetails);
        } else binding.viewPagerBatchDetails.getAdapter().notifyDataSetChanged();
        // Runs on every rebuild. indexOf always finds tests and homework, because both pages are
        // always added.
        if ("tests".equalsIgnoreCase(getIntent().getStringExtra("param_open_tab"))) binding.viewPagerBatchDetails.setCurrentItem(pages.indexOf(PAGE_TESTS));
        if ("homework".equalsIgnoreCase(getIntent().getStringExtra("param_open_tab"))) binding.viewPagerBatchDetails.setCurrentItem(pages.indexOf(PAGE_HOMEWORK));
    }

    private void addPage(int page, String title) {
        pages.add(page);
        titles.add(title);
    }

    @Override
    public void showResourceStatus(ResourceStatusResponseModel resourceStatus) {
        showMessage(resourceStatus.getMessage());
    }

    /**
     * The tutor-side callbacks below are empty, and the boolean queries answer false.
     */
    @Override
    public void onTimingsLoaded(ArrayList<Day> timings, boolean editTimings) {
    }

    @Override
    public void setArchived(boolean archived) {
    }

    /** The overview's "view timings": the batch's classes on their own screen, today's weekday first, not editable. */
    @Override
    public void onEditTimings() {
        if (batch == null) return;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a tab index from 0 to 6;
        // Wednesday (4) gives tab 3. The batch's id, code and name go along with it.
        startActivity(new Intent(this, BatchTimingActivity.class).putExtra("EXTRA_TAB_ID", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1)
                .putExtra("EXTRA_BATCH_ID", batch.getBatchId()).putExtra("EXTRA_BATCH_CODE", batch.getBatchCode())
                .putExtra("EXTRA_BATCH_NAME", batch.getName()).putExtra("EXTRA_CAN_EDIT", false));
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
