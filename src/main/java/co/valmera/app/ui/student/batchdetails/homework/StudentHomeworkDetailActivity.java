package co.valmera.app.ui.student.batchdetails.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.student.batchdetails.homework.HomeworkDetailMvpPresenter;
import app.ui.student.batchdetails.homework.HomeworkDetailMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentStudentDetail;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/** A homework item as the student sees it; the link of an uploaded file is submitted, or submitted again once the tutor rejected it. */
public class StudentHomeworkDetailActivity extends BaseActivity implements HomeworkDetailMvpView {
    @Inject
    public HomeworkDetailMvpPresenter<HomeworkDetailMvpView> presenter;

    private TextView title;
    private TextView message;
    private ProgressBar progress;
    private EditText link;
    private Button submit;
    private View content;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        title = findViewById(R.id.screen_title);
        message = findViewById(R.id.screen_message);
        progress = findViewById(R.id.screen_progress);
        content = findViewById(R.id.screen_list);
        link = findViewById(R.id.screen_input);
        link.setVisibility(View.VISIBLE);
        submit = findViewById(R.id.screen_action);
        submit.setText(R.string.submit);
        submit.setVisibility(View.VISIBLE);
        getActivityComponent().injectStudentHomeworkDetailActivity(this);
        presenter.attachPresenter(this);
        int homeworkId = getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0);
        submit.setOnClickListener(v -> {
            String url = link.getText().toString();
            ArrayList<Attachment> files = new ArrayList<>();
            files.add(new Attachment(presenter.getFileExtension(url), url, null, presenter.getFileName(url)));
            if ("rejected".equals(status)) presenter.updateAttachments(homeworkId, files, new ArrayList<>());
            else presenter.uploadAttachments(homeworkId, files);
        });
        presenter.fetchHomeworkDetails(homeworkId);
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
    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    @Override
    public void showHomeworkDetail(AssignmentStudentDetail data) {
        status = data.getStatus();
        title.setText(data.getTopic());
        message.setText(data.getNotes());
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
    }
}
