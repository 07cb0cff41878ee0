/*
 * Shows one homework item in a generic screen and lets the student hand in a file. onCreate wires
 * the views, injects and attaches the presenter, and asks it for the details. showHomeworkDetail
 * fills the title, the message and a file list whose rows stay index-aligned with links. Submit
 * opens the file picker; onActivityResult uploads the picked file through CustomUploadDialog and
 * passes the uploaded attachments to the presenter, choosing update or upload from the last status
 * shown. setSubmitEnabled then fetches the details again.
 */
package co.valmera.app.ui.student.batchdetails.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.attachment.upload.CustomUploadDialog;
import app.ui.student.batchdetails.homework.HomeworkDetailMvpPresenter;
import app.ui.student.batchdetails.homework.HomeworkDetailMvpView;
import app.util.DateFormatUtils;
import app.util.ErrorLogger;
import app.util.FileUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentStudentDetail;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A homework item as the student sees it: its topic, notes, deadline, status, its files and those handed in (a row opens
 * the file); Submit picks a file, which is uploaded and handed in, or handed in again once the tutor rejected it.
 */
public class StudentHomeworkDetailActivity extends BaseActivity implements HomeworkDetailMvpView {
    @Inject
    public HomeworkDetailMvpPresenter<HomeworkDetailMvpView> presenter;

    private TextView title;
    private TextView message;
    private ProgressBar progress;
    private Button submit;
    private ListView content;
    private ArrayAdapter<String> files;
    /**
     * Holds the URL for the adapter row at the same index; showHomeworkDetail clears and fills
     * both together.
     */
    private final ArrayList<String> links = new ArrayList<>();
    /**
     * The status from the last details load, null before the first one. "rejected" switches a
     * hand-in to an update.
     */
    private String status;
    private int homeworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        title = findViewById(R.id.screen_title);
        message = findViewById(R.id.screen_message);
        progress = findViewById(R.id.screen_progress);
        content = findViewById(R.id.screen_list);
        files = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        content.setAdapter(files);
        // The row position indexes links directly, which depends on the two staying aligned.
        content.setOnItemClickListener((parent, row, position, id) -> ErrorLogger.openUrl(this, links.get(position)));
        submit = findViewById(R.id.screen_action);
        submit.setText(R.string.submit);
        submit.setVisibility(View.VISIBLE);
        getActivityComponent().injectStudentHomeworkDetailActivity(this);
        presenter.attachPresenter(this);
        // A missing extra gives id 0.
        homeworkId = getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0);
        // setMaxCount(1) limits the pick to one document; the result comes back to
        // onActivityResult under REQUEST_CODE_DOC.
        submit.setOnClickListener(v -> FilePickerBuilder.getInstance().setMaxCount(1).enableDocSupport(true).pickFile(this));
        presenter.fetchHomeworkDetails(homeworkId);
    }

    /** The file picked is uploaded, then handed in with its link. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent gives null here, and the guard below then returns.
        ArrayList<Uri> picked = data == null ? null : data.getParcelableArrayListExtra("SELECTED_DOCS");
        if (requestCode != FilePickerBuilder.REQUEST_CODE_DOC || resultCode != RESULT_OK || picked == null || picked.isEmpty()) return;
        ArrayList<String> paths = new ArrayList<>();
        // Each picked URI is turned into a local path, which is what the upload dialog receives.
        for (Uri uri : picked) paths.add(FileUtils.resolveLocalPath(this, uri.toString()));
        new CustomUploadDialog(this, paths, dataManager, new CustomUploadDialog.AttachmentUploadListener() {
            @Override
            public void onUploadComplete(@NonNull ArrayList<Attachment> uploaded) {
                // Posted to the UI thread because the body touches views and the presenter.
                runOnUiThread(() -> {
                    ArrayList<Attachment> handIn = new ArrayList<>();
                    for (Attachment a : uploaded) {
                        // If any upload failed, its reason is shown and nothing is handed in, even
                        // if other files in the list succeeded.
                        if (a.getIsUploaded() != 1) {
                            showErrorMessage(a.getFailureReason());
                            return;
                        }
                        // The file name is taken from the local path by the presenter; format, URL
                        // and public id come from the upload.
                        handIn.add(new Attachment(a.getFormat(), a.getUrl(), a.getPublic_id(), presenter.getFileName(a.getLocalPath())));
                    }
                    // A rejected hand-in goes to updateAttachments with an empty second list; any
                    // other status goes to uploadAttachments.
                    if ("rejected".equals(status)) presenter.updateAttachments(homeworkId, handIn, new ArrayList<>());
                    else presenter.uploadAttachments(homeworkId, handIn);
                });
            }

            @Override
            public void onCancel() {
            }
        }, false).show();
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
    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    @Override
    public void showHomeworkDetail(AssignmentStudentDetail data) {
        status = data.getStatus();
        title.setText(data.getTopic());
        // Example: notes "Read ch. 3", a due date, and status "pending" give three lines. If the
        // notes are null, the message starts with the due line; without a due date, that line is
        // left out.
        String text = data.getNotes() == null ? "" : data.getNotes() + "\n";
        if (data.getSubmissionDate() != null) text += getString(R.string.homework_due, DateFormatUtils.INSTANCE.formatMillisFull(data.getSubmissionDate())) + "\n";
        message.setText(text + getString(R.string.homework_status, status));
        files.clear();
        links.clear();
        if (data.getAttachments() != null) {
            for (Attachment a : data.getAttachments()) {
                files.add(a.getFileName());
                links.add(a.getUrl());
            }
        }
        // Handed-in files follow the homework's own files, each labelled through
        // homework_handed_in.
        if (data.getSubmission() != null) {
            for (AssignmentStudentDetail.SubmittedFile f : data.getSubmission()) {
                files.add(getString(R.string.homework_handed_in, f.getFilename()));
                links.add(f.getAttachment());
            }
        }
        content.setVisibility(View.VISIBLE);
    }

    /** After a hand-in the homework is read again, showing its new status and the file handed in (and so does the list). */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
        // RESULT_OK is set whatever the value of enabled, so the caller learns that something
        // changed.
        setResult(RESULT_OK);
        presenter.fetchHomeworkDetails(homeworkId);
    }
}
