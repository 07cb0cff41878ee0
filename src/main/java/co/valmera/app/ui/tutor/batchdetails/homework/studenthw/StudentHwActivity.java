package co.valmera.app.ui.tutor.batchdetails.homework.studenthw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.homework.studenthw.StudentDetailView;
import app.homework.studenthw.StudentHwView;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentStudentDetail;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import javax.inject.Inject;

/** One student's submission of a homework item, which the tutor approves. */
public class StudentHwActivity extends BaseActivity implements StudentDetailView {
    @Inject
    public StudentHwView<StudentDetailView> presenter;

    private TextView message;
    private ProgressBar progress;
    private int homeworkId;
    private int studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        message = findViewById(R.id.screen_message);
        progress = findViewById(R.id.screen_progress);
        Button approve = findViewById(R.id.screen_action);
        approve.setText(R.string.approve);
        approve.setVisibility(View.VISIBLE);
        getActivityComponent().injectStudentHwActivity(this);
        presenter.attachPresenter(this);
        homeworkId = getIntent().getIntExtra("PARAM_HW_ID", 0);
        studentId = getIntent().getIntExtra("PARAM_STUDENT_HW_ID", 0);
        approve.setOnClickListener(v -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", "approved");
            presenter.updateStatus(homeworkId, studentId, status);
        });
        presenter.loadStudentDetail(homeworkId, studentId);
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
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onStatusUpdated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showStudentDetail(AssignmentStudentDetail assignmentStudentDetail) {
        message.setText(getString(R.string.submission_loaded));
    }
}
