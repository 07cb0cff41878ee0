/*
 * Loads a CMS test's instructions through the presenter and, once they arrive, reveals an attempt
 * button. Tapping it forwards this intent's extras unchanged to TestTakingActivity, which reads
 * the same PARAM_CMS_ACT and PARAM_TEST_ID. This screen then finishes, so going back from the test
 * skips it.
 */
package co.valmera.app.ui.student.cms.instructions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.student.cms.instructions.InstructionsMvpPresenter;
import app.ui.student.cms.instructions.InstructionsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.cms.test.TestInstructions;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;

import javax.inject.Inject;

/** The instructions of a CMS test (PARAM_TEST_ID, read with the PARAM_CMS_ACT token); attempting it opens TestTakingActivity. */
public class InstructionsActivity extends BaseActivity implements InstructionsMvpView {
    @Inject
    public InstructionsMvpPresenter<InstructionsMvpView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        getActivityComponent().injectInstructionsActivity(this);
        presenter.attachPresenter(this);
        // The test id is sent as a string; a missing extra becomes "0".
        presenter.fetchInstructions(getIntent().getStringExtra("PARAM_CMS_ACT"), String.valueOf(getIntent().getIntExtra("PARAM_TEST_ID", 0)));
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
    public void showInstructions(TestInstructions testInstructions) {
        message.setText(R.string.instructions_loaded);
        // The button is looked up and shown only here, so it stays hidden unless the instructions
        // load.
        Button attempt = findViewById(R.id.screen_action);
        attempt.setText(R.string.attempt_test);
        attempt.setVisibility(View.VISIBLE);
        attempt.setOnClickListener(v -> {
            // putExtras copies every extra of this intent, including the token and the test id.
            startActivity(new Intent(this, TestTakingActivity.class).putExtras(getIntent()));
            finish();
        });
    }
}
