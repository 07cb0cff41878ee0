package co.valmera.app.ui.tutor.testdetails.testupdate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tutor.test.update.UpdateTestPresenter;
import app.tutor.test.update.UpdateTestView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import javax.inject.Inject;

/** Moves a test's end time (param_test); the time is typed as the app shows dates and times. */
public class UpdateTestActivity extends BaseActivity implements UpdateTestView {
    public static final String PARAM_ATTACHMENTS = "PARAM_ATTACHMENTS";

    @Inject
    public UpdateTestPresenter<UpdateTestView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        EditText endTime = findViewById(R.id.screen_input);
        endTime.setVisibility(View.VISIBLE);
        Button save = findViewById(R.id.screen_action);
        save.setText(R.string.done);
        save.setVisibility(View.VISIBLE);
        getActivityComponent().injectUpdateTestActivity(this);
        presenter.attachPresenter(this);
        TestBaseModel test = getIntent().getParcelableExtra("param_test");
        endTime.setText(test.getEndTime());
        save.setOnClickListener(v -> presenter.updateTestTimings(test, endTime.getText().toString(), null));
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
    public void showMessage(String message) {
        this.message.setText(message);
    }

    @Override
    public void refreshList() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openWebView(String webViewUrl) {
    }
}
