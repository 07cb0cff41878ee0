/*
 * Builds a test-assignment screen on the generic plain layout, placing a TestTimingsFragment
 * container next to the name input. Subjects from the presenter fill a list whose names and ids
 * are kept in parallel. Tapping a subject opens SelectChapterFragment, and its "param_topics"
 * result sets the subject, chapter and topics used by the test. Each action builds a fresh test
 * with newTest from the current name, timing, students and topics. Done assigns it and returns it
 * with any share data. The practice paper item instead opens the resulting paper in
 * UpdateTestActivity.
 */
package co.valmera.app.ui.tutor.createtest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.tutor.createtest.di.CreateTestMvpPresenter;
import app.ui.tutor.createtest.di.CreateTestMvpView;
import app.util.AppHelper;
import app.util.DateFormatUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Assigns an offline test to the students of the batch (param_batch_details), held at the time picked in the test's
 * timings (now when none is picked), for every student unless some are chosen (menu, AssignTestToStudentsActivity);
 * a subject of the batch opens its chapters and their topics, and the topics picked there go with the test, with their
 * subject and chapter (named above the subjects);
 * the menu makes a practice paper for them instead and opens it in UpdateTestActivity to upload and edit.
 */
public class CreateTestActivity extends BaseActivity implements CreateTestMvpView {
    @Inject
    public CreateTestMvpPresenter<CreateTestMvpView> presenter;

    private ProgressBar progress;
    private ArrayAdapter<String> subjects;
    private BatchBaseModel batch;
    private EditText name;
    private AppSharingData share;
    /**
     * Ids of the chosen students, or null to mean every student; set from
     * AssignTestToStudentsActivity's result.
     */
    private ArrayList<Integer> chosen;
    /**
     * Parallel to the `subjects` adapter, so a list position gives both a subject's name and its
     * id.
     */
    private final ArrayList<Integer> subjectIds = new ArrayList<>();
    private TestTimingsFragment timings;
    /**
     * These three are set together by the topics result and stay null until one arrives; newTest
     * passes them on as they are.
     */
    private Integer subjectId;
    private ArrayList<Integer> chapterIds;
    private ArrayList<Integer> topicIds;
    private static final int REQUEST_STUDENTS = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        subjects = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView subjectList = findViewById(R.id.screen_list);
        subjectList.setAdapter(subjects);
        // a subject opens its chapters, and a chapter its topics
        subjectList.setOnItemClickListener((parent, item, position, id) -> {
            Bundle args = new Bundle();
            // The tapped position indexes `subjectIds`, which is aligned with the adapter rows.
            args.putInt("param_subject_id", subjectIds.get(position));
            args.putInt("param_batch_id", batch.getBatchId());
            SelectChapterFragment chapters = new SelectChapterFragment();
            chapters.setArguments(args);
            // The chapter picker replaces the whole content view and is put on the back stack, so
            // Back returns to this screen.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chapters).addToBackStack(null).commit();
        });
        TextView picked = findViewById(R.id.screen_message);
        // Each result replaces the previous subject, chapter and topics rather than adding to
        // them. A result always carries exactly one chapter, which is wrapped in a one-element
        // list.
        getSupportFragmentManager().setFragmentResultListener("param_topics", this, (key, result) -> {
            subjectId = result.getInt("param_subject_id");
            chapterIds = new ArrayList<>(Collections.singletonList(result.getInt("param_chapter_id")));
            topicIds = result.getIntegerArrayList("param_topic_ids");
            // The subject's display name is found by the position of its id in `subjectIds`.
            picked.setText(getString(R.string.test_topics_chosen, subjects.getItem(subjectIds.indexOf(subjectId)),
                    result.getString("param_chapter_name"), TextUtils.join(", ", result.getStringArrayList("param_topic_names"))));
        });
        name = findViewById(R.id.screen_input);
        name.setVisibility(View.VISIBLE);
        Button assign = findViewById(R.id.screen_action);
        assign.setText(R.string.done);
        assign.setVisibility(View.VISIBLE);
        // Injection comes before the first presenter call, which is the default test name a few
        // lines down.
        getActivityComponent().injectCreateTestActivity(this);
        presenter.attachPresenter(this);
        batch = getIntent().getParcelableExtra("param_batch_details");
        // The timings container is created in code and given a fixed id before the fragment
        // manager looks for it, so a fragment restored after recreation finds its container again.
        FrameLayout when = new FrameLayout(this);
        when.setId(R.id.fragment_container);
        ((ViewGroup) name.getParent()).addView(when);
        timings = (TestTimingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // On a fresh start a new timings fragment is added; commitNow makes it available to
        // newTest at once.
        if (timings == null) {
            timings = new TestTimingsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, timings).commitNow();
        }
        name.setText(presenter.getDefaultTestName());
        assign.setOnClickListener(v -> presenter.assignTest(newTest()));
        // Settings are requested by batch code and subjects by batch id.
        presenter.fetchBatchSettings(batch.getBatchCode());
        presenter.fetchSubjects(batch.getBatchId(), -1);
    }

    /**
     * Builds a new test from the current screen state on every call. The start time is the timings
     * pick or, when none, the current moment, formatted with the app's date-time pattern in the
     * default locale. With `chosen` null the test is marked all-selected with an empty id list;
     * with `chosen` [4, 7] it is marked 0 with selected ids [4, 7].
     */
    private TestBaseModel newTest() {
        TestBaseModel test = new TestBaseModel();
        test.setBatchId(batch.getBatchId());
        test.setBatchCode(batch.getBatchCode());
        test.setTestName(name.getText().toString());
        test.setTestType(AppHelper.TestMode.Offline.getValue());
        test.setOnlineTestType(AppHelper.QuestionSource.OFFLINE.getValue());
        Date start = timings.getStart() != null ? timings.getStart().getTime() : new Date();
        test.setStartTime(new SimpleDateFormat(DateFormatUtils.INSTANCE.getDateTimePattern(), Locale.getDefault()).format(start));
        test.setIsAllSelected(chosen == null ? 1 : 0);
        test.setResultCheck(1);
        test.setResultSMS(0);
        test.setSelectedIds(chosen == null ? new ArrayList<>() : chosen);
        test.setUnselectedIds(new ArrayList<>());
        test.setSubjectId(subjectId);
        test.setChapterIds(chapterIds);
        test.setTopicIds(topicIds);
        return test;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the practice paper and id 2 is choose students, and onOptionsItemSelected
        // matches on these ids.
        menu.add(0, 1, 0, R.string.practice_paper);
        menu.add(0, 2, 0, R.string.choose_students);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data updates `chosen`; a cancelled pick keeps the previous
        // choice.
        if (requestCode == REQUEST_STUDENTS && resultCode == RESULT_OK && data != null) {
            chosen = data.getIntegerArrayListExtra("param_selected_ids");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            startActivityForResult(new Intent(this, AssignTestToStudentsActivity.class).putExtra("param_batch_code", batch.getBatchCode()), REQUEST_STUDENTS);
            return true;
        }
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        // The practice paper is built from the same newTest fields as an assigned test.
        presenter.updatePracticeTest(new ArrayList<>(), newTest(), 0.0, 0.0, 0.0, 0);
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        // showPlaceholder makes the progress bar visible and showLoader hides it.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showShareDialog(TestBaseModel test, AppSharingData appSharingData) {
        // the tests tab shows the share sheet once the screen hands the test back (PARAM_SHAREABILITY_DATA)
        share = appSharingData;
    }

    @Override
    public void openWebView(String webViewUrl, int batchTestId, int testId) {
        // The paper is rebuilt from the current fields and tied to the batch test id. It opens in
        // UpdateTestActivity with an empty attachment list, and then this screen returns OK and
        // closes.
        TestBaseModel paper = newTest();
        paper.setBatchTestId(batchTestId);
        startActivity(new Intent(this, UpdateTestActivity.class).putExtra("param_test", paper).putExtra("param_batch_details", batch)
                .putExtra("PARAM_TEST_ID", testId).putParcelableArrayListExtra(UpdateTestActivity.PARAM_ATTACHMENTS, new ArrayList<>()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings) {
    }

    @Override
    public void showAssignSuccess(TestBaseModel test) {
        // The result reuses the launching intent with the test and share data added to it.
        setResult(RESULT_OK, getIntent().putExtra("param_test", test).putExtra("PARAM_SHAREABILITY_DATA", share));
        finish();
    }

    @Override
    public void showSubjects(ArrayList<NameId> subjectList) {
        // Both lists are cleared and refilled in step, so positions keep matching.
        subjects.clear();
        subjectIds.clear();
        for (NameId s : subjectList) {
            subjectIds.add(s.getId());
            subjects.add(s.getName());
        }
    }
}
