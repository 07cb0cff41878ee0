package co.valmera.app.ui.tutor.testdetails;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenter;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;

/**
 * A test's results for the tutor (param_test), best marks first; delete. The menu's sections take
 * the input as "name:max marks" pairs split by commas; a tap on a row gives that student the marks typed.
 */
public class TestPerformanceActivity extends BaseActivity implements TestPerformanceMvpView {
    @Inject
    public TestPerformancePresenter<TestPerformanceMvpView> presenter;

    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> rows;
    private ArrayList<StudentMarks> students = new ArrayList<>();
    private EditText input;
    private TestBaseModel test;
    private int maxMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(rows);
        input = findViewById(R.id.screen_input);
        input.setVisibility(View.VISIBLE);
        Button delete = findViewById(R.id.screen_action);
        delete.setText(R.string.delete);
        delete.setVisibility(View.VISIBLE);
        getActivityComponent().injectTestPerformanceActivity(this);
        presenter.attachPresenter(this);
        test = getIntent().getParcelableExtra("param_test");
        ((TextView) findViewById(R.id.screen_title)).setText(test.getTestName());
        delete.setOnClickListener(v -> presenter.deleteTest(test.getBatchTestId(), test.getBatchCode()));
        list.setOnItemClickListener((parent, item, position, id) -> {
            students.get(position).setPresent(1);
            students.get(position).setMarks(Double.valueOf(input.getText().toString()));
            presenter.submitMarks(test.getBatchTestId(), maxMarks, students, false, new HashSet<>(Collections.singletonList(position)));
        });
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.sections);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        ArrayList<TestSections> sections = new ArrayList<>();
        maxMarks = 0;
        for (String pair : input.getText().toString().split(",")) {
            String[] parts = pair.split(":");
            double max = Double.parseDouble(parts[1].trim());
            sections.add(new TestSections(null, parts[0].trim(), max, null));
            maxMarks += max;
        }
        presenter.updateSections(test.getBatchTestId(), sections, maxMarks);
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showBatchStats(BatchStats batchStats) {
        rows.clear();
        students = batchStats.getStudents();
        for (StudentMarks m : students) rows.add(m.getStudentId() + ": " + m.getMarks());
    }

    @Override
    public void showEditSuccess() {
    }

    @Override
    public void showMarksSubmitted() {
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }

    @Override
    public void showSectionsUpdated() {
        message.setText(R.string.sections_updated);
    }

    @Override
    public void showSmsStatus(boolean sendSms) {
    }

    @Override
    public void showStatsError() {
        message.setText(R.string.error_loading);
    }

    @Override
    public void showTestDeleted() {
        setResult(RESULT_OK);
    }

    @Override
    public void showTestList() {
        finish();
    }

    @Override
    public void showUploadSuccess() {
    }
}
