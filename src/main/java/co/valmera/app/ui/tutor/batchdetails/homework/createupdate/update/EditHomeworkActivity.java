package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.homework.edit.view.EditHomeworkMvpPresenter;
import app.homework.edit.view.EditHomeworkMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import javax.inject.Inject;

/** Changes the topic of a homework item. */
public class EditHomeworkActivity extends BaseActivity implements EditHomeworkMvpView {
    @Inject
    public EditHomeworkMvpPresenter<EditHomeworkMvpView> presenter;

    private ProgressBar progress;
    private EditText topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        topic = findViewById(R.id.screen_input);
        topic.setVisibility(View.VISIBLE);
        Button done = findViewById(R.id.screen_action);
        done.setText(R.string.done);
        done.setVisibility(View.VISIBLE);
        getActivityComponent().injectEditHomeworkActivity(this);
        presenter.attachPresenter(this);
        presenter.setHomeworkId(getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0));
        presenter.setBatchCode(getIntent().getStringExtra("PARAM_BATCH_CODE"));
        done.setOnClickListener(v -> {
            JsonObject change = new JsonObject();
            change.addProperty("topic", topic.getText().toString());
            presenter.updateHomework(change);
        });
        presenter.fetchHomeworkDetails();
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
    public void showHomeworkDetails(AssignmentDetail data) {
        topic.setText(data.getTopic());
    }

    @Override
    public void showHomeworkUpdated() {
        setResult(RESULT_OK);
        finish();
    }
}
