/*
 * Loads a batch's overview and settings together, then gives an eight-tab pager its adapter, whose
 * fragments read the loaded batch and the co-owner permissions. The batch, its archived flag and
 * the ownership check are state held here, and the tabs query them back through the listener
 * methods. Settings, adding students, join requests, editing, co-owners and class creation are all
 * started with one request code. A successful result from any of them reloads the batch, and the
 * reload sets a fresh adapter. The pager has no adapter until the first load succeeds, so the tabs
 * and the tab-opening extra both wait on it.
 */
package co.valmera.app.ui.tutor.batchdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.batch.overview.BatchDetailsFragment;
import app.batch.resources.BatchResourcesFragment;
import app.batch.timings.BatchTimingsFragment;
import app.dallelin.TutorAttendanceFragment;
import app.homework.list.HomeworkFragment;
import app.livestream.content.LiveStreamFragment;
import app.test.list.BatchTestsFragment;
import app.ui.binding.BatchDetailsBinding;
import app.util.AppHelper;
import app.util.events.BatchEvent;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A tutor's batch, opened by its code ("PARAM_BATCH_CODE", tab "param_open_tab"): its overview,
 * classes, students, attendance, tests, live classes (their recordings), resources and homework as tabs, the settings from the toolbar.
 */
public class BatchDetailsActivity extends BaseActivity implements BatchDetailsFragment.BatchDetailsListener,
        BatchTimingsFragment.BatchTimingsListener, TutorAttendanceFragment.BatchHost, StudentsFragment.OnFragmentInteractionListener,
        BatchTestsFragment.OnFragmentInteractionListener, LiveStreamFragment.BatchCallback, BatchResourcesFragment.ResourcesHost {
    /**
     * Tab positions in the pager. Each must equal the index of its title in the titles array built
     * in showBatch, because getItem and getPageTitle both go by position.
     */
    private static final int TAB_OVERVIEW = 0;
    private static final int TAB_CLASSES = 1;
    private static final int TAB_STUDENTS = 2;
    private static final int TAB_ATTENDANCE = 3;
    private static final int TAB_TESTS = 4;
    private static final int TAB_LIVE = 5;
    private static final int TAB_RESOURCES = 6;
    private static final int TAB_HOMEWORK = 7;
    /**
     * One request code shared by every screen started from here whose result can change the batch.
     */
    private static final int REQUEST_REFRESH = 435;

    /**
     * Holds the load subscriptions so that onDestroy can dispose of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BatchDetailsBinding binding;
    /**
     * Null until the first successful load. hasBatch, isOwner, onActionRequested and
     * onFacultiesClicked all check it.
     */
    private BatchList batch;
    private String batchCode;
    /**
     * Set from the batch's archive flag on each load, and also by a tab through setArchived.
     * canAssignTests and isBatchArchived read it.
     */
    private boolean archived;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BatchDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectBatchDetailsActivity(this);
        // Without this extra batchCode is null, and null is what both requests and every started
        // screen receive.
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivToolbarSettings.setOnClickListener(v -> startActivityForResult(new Intent(this, BatchSettingsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode), REQUEST_REFRESH));
        binding.fabBatchDetails.setOnClickListener(v -> onAddStudents());
        // The pager has no adapter yet, so no tabs show until showBatch sets one.
        binding.tabLayout.setupWithViewPager(binding.viewPagerBatchDetails);
        // the tests tab loads once its view is up (its batch is read there)
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // These callbacks see only fragments of this activity's own manager, because recursive
            // is false. That means the pager's tabs, not fragments nested inside them.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                // Only a tab whose permission flag is still false is retried. The resources tab on
                // the next line follows the same rule.
                if (f instanceof BatchTestsFragment && !((BatchTestsFragment) f).getPermissionFlag()) ((BatchTestsFragment) f).onRetry();
                if (f instanceof BatchResourcesFragment && !((BatchResourcesFragment) f).getPermissionFlag()) ((BatchResourcesFragment) f).onRetry();
                // the live tab lists its recordings on the batch event it listens for
                if (f instanceof LiveStreamFragment) ((ValmeraApplication) getApplication()).getEventBus().send(new BatchEvent());
            }
        }, false);
        // Runs on every creation, including after recreation, so the batch is always fetched
        // again.
        loadBatch();
    }

    /** The batch's overview with the co-owners' permissions that its settings hold. */
    public void loadBatch() {
        // zip waits for both requests and pairs their first results, then showBatch gets the
        // overview's data with the mapped permissions. If either request fails, only the error
        // handler runs, and the screen keeps whatever it showed before (nothing, on a first load).
        disposables.add(Observable.zip(dataManager.getBatchOverview(dataManager.getAuthToken(), batchCode),
                        dataManager.getBatchSettings(dataManager.getAuthToken(), batchCode), (overview, settings) -> new Pair<>(overview.getData(), coownerSettings(settings)))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(both -> showBatch(both.first, both.second), throwable -> {
                    if (throwable instanceof RetrofitException) showErrorMessage(((RetrofitException) throwable).getErrorMessage());
                    else showErrorMessage(throwable.getMessage());
                }));
    }

    /** The settings' permissions (a switch each, by name) as the tabs read them. */
    private static BatchCoownerSettings coownerSettings(BatchSettingsModel settings) {
        // Builds a JSON object keyed by permission name, then lets Gson map it onto
        // BatchCoownerSettings. A name with no matching field there is dropped. A repeated name
        // keeps its last value, since addProperty replaces: entries x=a then x=b give x=b. With no
        // settings or no co-owner list the object is empty, and the model keeps its default
        // values.
        JsonObject granted = new JsonObject();
        if (settings.getBatchSettings() != null && settings.getBatchSettings().getCoownerSettings() != null)
            for (BatchCoownerSettingsModel permission : settings.getBatchSettings().getCoownerSettings()) granted.addProperty(permission.getName(), permission.getValue());
        return new Gson().fromJson(granted, BatchCoownerSettings.class);
    }

    private void showBatch(BatchList batchList, BatchCoownerSettings coownerSettings) {
        // A response without data leaves the screen as it was, and batch stays null on a first
        // load.
        if (batchList == null) return;
        batch = batchList;
        // Any archive value other than 1, including null, counts as not archived.
        archived = batch.getIsArchive() != null && batch.getIsArchive() == 1;
        binding.tvToolbarBatchName.setText(batch.getName());
        binding.tvToolbarClass.setText(batch.getCourseName());
        binding.tvToolbarSubject.setText(batch.getSubjectName());
        // The separator between course and subject shows only when both texts are non-empty.
        boolean both = !TextUtils.isEmpty(batch.getCourseName()) && !TextUtils.isEmpty(batch.getSubjectName());
        binding.tvToolbarSeparator.setVisibility(both ? View.VISIBLE : View.GONE);
        // Only the owner sees the settings icon; co-owners don't.
        binding.ivToolbarSettings.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        // The titles run in tab-index order, and their count is the pager's page count.
        String[] titles = {getString(R.string.overview), getString(R.string.tab_classes), getString(R.string.tab_students), getString(R.string.tab_attendance), getString(R.string.tab_tests),
                getString(R.string.live_classes), getString(R.string.resources), getString(R.string.tab_homework)};
        // A new adapter is set on every successful load. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, and the others
        // stay started.
        binding.viewPagerBatchDetails.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position not listed here, which is TAB_OVERVIEW, falls through to the
                // default overview fragment.
                switch (position) {
                    case TAB_CLASSES:
                        // Today's weekday, 0 (Sunday) to 6.
                        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                        // The day comes from Calendar's DAY_OF_WEEK, which starts at 1, so a
                        // Wednesday (4) becomes 3. A null course or owner id goes in as -1 rather
                        // than null.
                        return BatchTimingsFragment.Companion.newInstance(day, batch.getBatchId(), batch.getCourseId() != null ? batch.getCourseId() : -1, batch.getBatchCode(), batch.getName(),
                                batch.getOwnerId() != null ? batch.getOwnerId() : -1, isOwner(), "", -1);
                    case TAB_STUDENTS:
                        return StudentsFragment.newInstance(batch.getBatchCode(), "current");
                    case TAB_ATTENDANCE:
                        return TutorAttendanceFragment.Companion.newInstance(coownerSettings);
                    case TAB_TESTS:
                        // The tests tab and the resources tab each get a small batch model holding
                        // only id, code, name and owner, copied from the loaded batch.
                        BatchBaseModel tests = new BatchBaseModel();
                        tests.setBatchId(batch.getBatchId());
                        tests.setBatchCode(batch.getBatchCode());
                        tests.setName(batch.getName());
                        tests.setOwnerId(batch.getOwnerId());
                        return BatchTestsFragment.Factory.newInstance(tests, coownerSettings);
                    case TAB_RESOURCES:
                        BatchBaseModel resources = new BatchBaseModel();
                        resources.setBatchId(batch.getBatchId());
                        resources.setBatchCode(batch.getBatchCode());
                        resources.setName(batch.getName());
                        resources.setOwnerId(batch.getOwnerId());
                        return BatchResourcesFragment.Companion.create(resources, coownerSettings, false, 0);
                    case TAB_LIVE:
                        // The student count goes to the live tab as the batch holds it, while the
                        // homework tab below turns a null count into 0.
                        return LiveStreamFragment.Factory.newInstance(batch.getBatchId(), AppHelper.EntityLevel.BATCH.getValue(), batch.getName(),
                                isOwner(), batch.getCurrentStudentsCount());
                    case TAB_HOMEWORK:
                        return HomeworkFragment.newInstance(batch.getBatchId(), batch.getBatchCode(), batch.getCurrentStudentsCount() != null ? batch.getCurrentStudentsCount() : 0);
                    default:
                        return BatchDetailsFragment.Companion.newTutorInstance(batch, coownerSettings);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The optional tab extra is matched without regard to case. A missing or unknown value
        // leaves the pager where it is, and the overview, live and resources tabs can't be picked
        // this way. This runs after every successful load, so a reload moves the pager back to the
        // requested tab.
        String openTab = getIntent().getStringExtra("param_open_tab");
        if ("students".equalsIgnoreCase(openTab)) binding.viewPagerBatchDetails.setCurrentItem(TAB_STUDENTS);
        else if ("attendance".equalsIgnoreCase(openTab)) binding.viewPagerBatchDetails.setCurrentItem(TAB_ATTENDANCE);
        else if ("classes".equalsIgnoreCase(openTab)) binding.viewPagerBatchDetails.setCurrentItem(TAB_CLASSES);
        else if ("tests".equalsIgnoreCase(openTab)) binding.viewPagerBatchDetails.setCurrentItem(TAB_TESTS);
        else if ("homework".equalsIgnoreCase(openTab)) binding.viewPagerBatchDetails.setCurrentItem(TAB_HOMEWORK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with REQUEST_REFRESH that returns RESULT_OK reloads the batch. A cancel
        // or any other result leaves the batch as it is.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) loadBatch();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending loads from reaching showBatch after the screen is
        // gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BatchList getBatchDetails() {
        return batch;
    }

    @Override
    public boolean hasBatch() {
        return batch != null;
    }

    @Override
    public void onAddStudents() {
        startActivityForResult(new Intent(this, AddStudentFromContactsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode), REQUEST_REFRESH);
    }

    @Override
    public boolean canAssignTests() {
        // Tests can be assigned only while the batch is not archived, going by the last load or
        // the last setArchived call.
        return !archived;
    }

    @Override
    public void onStartCreateClass(@NonNull Intent intent) {
        // Here class creation is started for a result, unlike on the standalone timings screen, so
        // a class created with RESULT_OK reloads the batch.
        startActivityForResult(intent, REQUEST_REFRESH);
    }

    @Override
    public void onTimingsLoaded(@NonNull ArrayList<Day> timings, boolean editTimings) {
    }

    @Override
    public void setArchived(boolean archived) {
        // A tab's value holds until the next successful load sets the flag again from the batch.
        this.archived = archived;
    }

    @Override
    public void onEditTimings() {
        // Timings are edited on the classes tab, so this request just switches the pager there.
        binding.viewPagerBatchDetails.setCurrentItem(TAB_CLASSES);
    }

    /** The overview's edit (12311, also its "Add course" and "Add subjects") and its missing-details prompt (1231190), checked there for the owner or an editing co-owner, open the batch's edit. */
    @Override
    public void onActionRequested(int requestCode, boolean isAuthenticated) {
        // Does nothing before the batch is loaded. Every request, whatever its code, opens the
        // same edit screen. The id, code, name, created date and subjects are copied there from
        // the loaded batch.
        if (batch == null) return;
        BatchBaseModel edit = new BatchBaseModel();
        edit.setBatchId(batch.getBatchId());
        edit.setBatchCode(batch.getBatchCode());
        edit.setName(batch.getName());
        edit.setCreatedDate(batch.getCreatedDate());
        edit.setSubjects(batch.getSubjects());
        startActivityForResult(new Intent(this, UpdateBatchActivity.class).putExtra("param_batch", edit), REQUEST_REFRESH);
    }

    @Override
    public boolean isBatchArchived() {
        return archived;
    }

    @Override
    public void onFacultiesClicked() {
        // Before the first load the batch id goes as -1. The code always comes from the intent.
        startActivityForResult(new Intent(this, CownerDetailsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode)
                .putExtra("PARAM_BATCH_ID", batch != null ? batch.getBatchId() : -1), REQUEST_REFRESH);
    }

    @Override
    public boolean isOwner() {
        // Owner means the batch's owner id equals the signed-in tutor's id. A missing batch or a
        // missing owner id means not owner.
        return batch != null && batch.getOwnerId() != null && batch.getOwnerId() == dataManager.getTutorId();
    }

    @Override
    public void onAddStudentsRequested() {
        // The same flow as the add button: the contacts screen, started for a refresh.
        onAddStudents();
    }

    @Override
    public void onManageStudents() {
        binding.viewPagerBatchDetails.setCurrentItem(TAB_STUDENTS);
    }

    @Override
    public void onMarkAttendance() {
        binding.viewPagerBatchDetails.setCurrentItem(TAB_ATTENDANCE);
    }

    @Override
    public void showJoinRequests(boolean fromTab) {
        // fromTab changes nothing here: join requests always open the same screen, started for a
        // refresh.
        startActivityForResult(new Intent(this, RequestedStudentsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode), REQUEST_REFRESH);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void openNotice(@NonNull NoticeHistoryItem item) {
    }

    @Override
    public void setFilterActive(boolean active) {
    }

    /** The batch's tutors manage its resources as far as the tab lets them (the owner, a co-owner given the permission). */
    @Override
    public boolean hasManagePermission() {
        return true;
    }

    @Override
    public void onResourcesLoaded() {
    }
}
