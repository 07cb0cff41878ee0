/*
 * Shows one student's statistics for a course test. onCreate reads the test name and three ids
 * from the intent, injects the presenter, attaches itself as its view and asks it for the
 * statistics. The presenter answers through showPlaceholder, showLoader and showTestStats, and is
 * detached in onDestroy before the base activity tears down.
 */
package co.valmera.app.ui.common.videostore.teststats;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.teststats.di.StudentTestStatsPresenterContract;
import app.teststats.di.StudentTestStatsView;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;
import co.valmera.app.ui.base.BaseActivity;

import javax.inject.Inject;

/** A student's result of a course test (PARAM_COURSE_ID, PARAM_BATCH_TEST_ID, PARAM_CONTENT_ID). */
public class StoreTestStatsActivity extends BaseActivity implements StudentTestStatsView {
    @Inject
    public StudentTestStatsPresenterContract<StudentTestStatsView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        ((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("PARAM_TEST_NAME"));
        // Injection has to run before the next two lines, because until then the presenter field
        // is null.
        getActivityComponent().injectStoreTestStatsActivity(this);
        presenter.attachPresenter(this);
        // Missing extras fall back to 0. The batch test id is read as an int and handed on as its
        // decimal string, so a missing one becomes "0".
        presenter.fetchTestStats(getIntent().getIntExtra("PARAM_COURSE_ID", 0),
                String.valueOf(getIntent().getIntExtra("PARAM_BATCH_TEST_ID", 0)),
                getIntent().getIntExtra("PARAM_CONTENT_ID", 0));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * showPlaceholder makes the progress bar visible and showLoader hides it; neither touches the
     * message text.
     */
    @Override
    public void showPlaceholder() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showTestStats(StudentTestStatsv2 testStats) {
        message.setText(testStats.describe(this));
    }
}
