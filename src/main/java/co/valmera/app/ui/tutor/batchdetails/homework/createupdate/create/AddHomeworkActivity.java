package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import com.google.gson.JsonObject;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpPresenter;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView;

import javax.inject.Inject;

/** Sets homework for the whole batch: its topic, due a day from now. */
public class AddHomeworkActivity extends BaseActivity implements AddHomeworkMvpView {
    @Inject
    public AddHomeworkMvpPresenter<AddHomeworkMvpView> presenter;

    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        EditText topic = findViewById(R.id.screen_input);
        topic.setVisibility(View.VISIBLE);
        Button done = findViewById(R.id.screen_action);
        done.setText(R.string.done);
        done.setVisibility(View.VISIBLE);
        getActivityComponent().injectAddHomeworkActivity(this);
        presenter.attachPresenter(this);
        int batchId = getIntent().getIntExtra("PARAM_BATCH_ID", 0);
        done.setOnClickListener(v -> {
            JsonObject homework = new JsonObject();
            homework.addProperty("topic", topic.getText().toString());
            homework.addProperty("submissionDate", System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            homework.addProperty("allSelected", 1);
            presenter.createHomework(batchId, homework);
        });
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
    public void showShareability(AppSharingData welronixData) {
    }

    @Override
    public void showHomeworkCreated() {
        progress.setVisibility(View.GONE);
        setResult(RESULT_OK);
        finish();
    }
}
