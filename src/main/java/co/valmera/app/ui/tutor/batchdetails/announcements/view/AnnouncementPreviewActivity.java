/*
 * Shows one notice, and makes it editable and deletable only when the presenter says the intent's
 * author id is the current user. Save and delete use the batch calls when a batch code came with
 * the intent, and the course calls otherwise. The presenter answers through the view methods. An
 * edit sets RESULT_OK and stays open; closeScreen sets it and finishes.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.announcement.preview.AnnouncementPreviewPresenter;
import app.announcement.preview.AnnouncementPreviewView;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.ui.base.BaseActivity;

/**
 * One notice ("PARAM_ANNOUNCEMENT", its "PARAM_ANNOUNCEMENT_ID" and "PARAM_AUTHOR_ID") of a batch ("PARAM_BATCH_CODE")
 * or a course ("PARAM_COURSE_ID"): its author may edit or delete it.
 */
public class AnnouncementPreviewActivity extends BaseActivity implements AnnouncementPreviewView {
    public AnnouncementPreviewPresenter<AnnouncementPreviewView> presenter;
    private EditText etDescription;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_preview);
        getActivityComponent().injectAnnouncementPreviewActivity(this);
        // Attached before the buttons are wired, so any presenter call from them has a view to
        // answer.
        presenter.attachPresenter(this);
        NoticeHistoryItem notice = getIntent().getParcelableExtra("PARAM_ANNOUNCEMENT");
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        // The course id and notice id both read -1 when the intent lacks them.
        int courseId = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
        int id = getIntent().getIntExtra("PARAM_ANNOUNCEMENT_ID", -1);
        // A missing author id reads as -1 and goes to the presenter as such.
        boolean mine = presenter.isCurrentUser(getIntent().getIntExtra("PARAM_AUTHOR_ID", -1));
        ((TextView) findViewById(R.id.tv_author)).setText(presenter.formatAuthorDateTime(notice.getTime(), notice.getTutorName()));
        etDescription = findViewById(R.id.et_description);
        showDescription(notice.getDescription());
        // For anyone but the author the field and both buttons are disabled, so the listeners
        // below only fire for the author.
        etDescription.setEnabled(mine);
        findViewById(R.id.btn_save).setEnabled(mine);
        findViewById(R.id.btn_delete).setEnabled(mine);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The trimmed text is what gets saved. Text of nothing but spaces counts as empty and
            // shows the required-text error instead.
            String text = etDescription.getText().toString().trim();
            if (text.isEmpty()) {
                showNameError(getString(R.string.notice_text_required));
            } else if (batchCode != null) {
                presenter.editAnnouncement(batchCode, id, text);
            } else {
                presenter.updateAnnouncement(courseId, id, text);
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            if (batchCode != null) presenter.deleteBatchAnnouncement(batchCode, id);
            else presenter.deleteCourseAnnouncement(courseId, id);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showDescription(String currentAnnouncement) {
        etDescription.setText(currentAnnouncement);
    }

    @Override
    public String getCurrentBatchCode() {
        return batchCode;
    }

    @Override
    public void showEditSuccessMessage() {
        // After an edit the result is RESULT_OK but the screen stays open. Only closeScreen
        // finishes it.
        setResult(RESULT_OK);
        showSnackbar(getString(R.string.notice_updated));
    }

    @Override
    public void hideLoadingDialog() {
        showLoader();
    }

    @Override
    public void closeScreen() {
        setResult(RESULT_OK);
        finish();
    }
}
