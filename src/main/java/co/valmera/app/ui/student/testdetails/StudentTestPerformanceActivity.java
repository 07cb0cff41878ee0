/*
 * Shows a student's result for one test on a plain screen with a title, a progress bar and a
 * message line. The presenter is given the test and asked for the student's stats by batch test id
 * and batch code. Its answer lands in one of the show methods, each of which writes its own text
 * into the same message line. When PARAM_CAN_ATTEMPT is set, an action button asks the presenter
 * for the test link, which openTestLink hands to another app.
 */
package co.valmera.app.ui.student.testdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;
import co.valmera.app.ui.base.BaseActivity;

import javax.inject.Inject;

/** A student's own result of a test (param_test); attempts it again when PARAM_CAN_ATTEMPT. */
public class StudentTestPerformanceActivity extends BaseActivity implements EditTestMarksView {
    /**
     * A boolean extra; when it is absent it reads as false, and the attempt button stays hidden.
     */
    public static final String PARAM_CAN_ATTEMPT = "PARAM_CAN_ATTEMPT";

    @Inject
    public EditTestMarksPresenter<EditTestMarksView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        getActivityComponent().injectStudentTestPerformanceActivity(this);
        presenter.attachPresenter(this);
        TestBaseModel test = getIntent().getParcelableExtra("param_test");
        BatchBaseModel batch = getIntent().getParcelableExtra("param_batch_details");
        presenter.setTestModel(test);
        ((TextView) findViewById(R.id.screen_title)).setText(test.getTestName());
        if (getIntent().getBooleanExtra(PARAM_CAN_ATTEMPT, false)) {
            Button attempt = findViewById(R.id.screen_action);
            attempt.setText(R.string.attempt_test);
            attempt.setVisibility(View.VISIBLE);
            attempt.setOnClickListener(v -> presenter.fetchTestLink(test));
        }
        // Both param_test and param_batch_details are read without a null check, so callers must
        // pass both.
        presenter.loadStudentTestStats(test.getBatchTestId(), batch.getBatchCode());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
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
    public void showAccessDenied(boolean value) {
        message.setText(R.string.result_not_shared);
    }

    @Override
    public void openTestLink(TestLinkModel.TestLink testLinkModel, TestBaseModel testModel) {
        // ACTION_VIEW hands the URL to whichever app handles it, rather than showing it on this
        // screen.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(testLinkModel.getUrl())));
    }

    @Override
    public void showBatchStats(BatchStats batchStats, boolean clear) {
    }

    @Override
    public void showStudentStats(StudentTestStatsv2 studentTestStats) {
        // The stats object builds its own display text from this context.
        message.setText(studentTestStats.describe(this));
    }

    @Override
    public void showNoStats() {
        message.setText(R.string.no_result_yet);
    }

    @Override
    public void showTestStatsError() {
        message.setText(R.string.error_loading);
    }
}
