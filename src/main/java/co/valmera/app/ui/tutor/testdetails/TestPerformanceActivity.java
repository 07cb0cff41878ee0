package co.valmera.app.ui.tutor.testdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenter;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/** A test's results for the tutor (param_test), best marks first; delete. */
public class TestPerformanceActivity extends BaseActivity implements TestPerformanceMvpView {
    @Inject
    public TestPerformancePresenter<TestPerformanceMvpView> presenter;

    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.screen_list)).setAdapter(rows);
        Button delete = findViewById(R.id.screen_action);
        delete.setText(R.string.delete);
        delete.setVisibility(View.VISIBLE);
        getActivityComponent().injectTestPerformanceActivity(this);
        presenter.attachPresenter(this);
        TestBaseModel test = getIntent().getParcelableExtra("param_test");
        ((TextView) findViewById(R.id.screen_title)).setText(test.getTestName());
        delete.setOnClickListener(v -> presenter.deleteTest(test.getBatchTestId(), test.getBatchCode()));
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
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
        for (StudentMarks m : batchStats.getStudents()) rows.add(m.getStudentId() + ": " + m.getMarks());
    }

    @Override
    public void showEditSuccess() {
    }

    @Override
    public void showMarksSubmitted() {
    }

    @Override
    public void showSectionsUpdated() {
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
