/*
 * Hosts the homework form fragment in a frame built in code and passes it the photos and documents
 * picked. On submit it uploads the files not yet uploaded, then has the presenter create the
 * homework for the intent's batch id. uploadThen is static and public, taking the screen, form and
 * callback as parameters. The presenter answers through showShareability and showHomeworkCreated,
 * which set the result and then close the screen.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.attachment.upload.CustomUploadDialog;
import app.homework.createupdate.HomeworkCreateUpdateFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpPresenter;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sets homework for a batch (PARAM_BATCH_ID, PARAM_BATCH_CODE, PARAM_TOTAL_STUDENTS) through the homework form: its
 * topic, notes, deadline, flags and students; the files picked there are uploaded before the homework is posted.
 */
public class AddHomeworkActivity extends BaseActivity implements AddHomeworkMvpView, HomeworkCreateUpdateFragment.AssignmentListener {
    @Inject
    public AddHomeworkMvpPresenter<AddHomeworkMvpView> presenter;

    private HomeworkCreateUpdateFragment form;
    private int batchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // The frame needs this id both to add the form and to find it again after recreation.
        frame.setId(R.id.fragment_container);
        setContentView(frame);
        getActivityComponent().injectAddHomeworkActivity(this);
        presenter.attachPresenter(this);
        batchId = getIntent().getIntExtra("PARAM_BATCH_ID", 0);
        // After recreation the fragment manager has already restored the form, so only a missing
        // one is created. commitNow adds it at once, so form is usable as soon as onCreate
        // returns.
        form = (HomeworkCreateUpdateFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (form == null) {
            // A missing batch code reads as null, and a missing student count as 0.
            form = HomeworkCreateUpdateFragment.newInstance(null, getIntent().getStringExtra("PARAM_BATCH_CODE"), false,
                    getIntent().getIntExtra("PARAM_TOTAL_STUDENTS", 0), batchId);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, form).commitNow();
        }
    }

    /** The file picker is started from the screen: the photos (233) and documents (234) picked are the form's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (form != null && (requestCode == 233 || requestCode == 234)) form.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAssignmentSubmitted(@NonNull AssignmentDetail assignmentDetail) {
        // batchId is the intent's, or 0 when the intent lacks it.
        uploadThen(this, form, assignmentDetail, homework -> presenter.createHomework(batchId, homework));
    }

    public interface HomeworkReady {
        void post(JsonObject homework);
    }

    /** Uploads the form's files not yet uploaded, then hands on the homework with all its files (as the server takes them). */
    public static void uploadThen(BaseActivity screen, HomeworkCreateUpdateFragment form, AssignmentDetail detail, HomeworkReady ready) {
        // Files the form holds with a non-blank url count as uploaded. They are copied keeping
        // only format, url, public id and file name.
        ArrayList<Attachment> files = new ArrayList<>();
        for (Attachment a : form.getAllAttachments()) {
            if (a.getUrl() != null && !a.getUrl().trim().isEmpty()) files.add(new Attachment(a.getFormat(), a.getUrl(), a.getPublic_id(), a.getFileName()));
        }
        ArrayList<String> paths = form.getAttachmentPaths();
        // With no paths to upload, the homework is posted straight away on the calling thread.
        if (paths.isEmpty()) {
            ready.post(withFiles(detail, files));
            return;
        }
        new CustomUploadDialog(screen, paths, screen.dataManager, new CustomUploadDialog.AttachmentUploadListener() {
            @Override
            public void onUploadComplete(@NonNull ArrayList<Attachment> uploaded) {
                // The completion is moved onto the UI thread before any error is shown or the
                // homework is posted.
                screen.runOnUiThread(() -> {
                    for (Attachment a : uploaded) {
                        // The first failed file stops everything: its reason is shown and nothing
                        // is posted. With three uploads where the second fails, the first is
                        // appended to files, then the error shows and the third is never looked
                        // at.
                        if (a.getIsUploaded() != 1) {
                            screen.showErrorMessage(a.getFailureReason());
                            return;
                        }
                        // Newly uploaded files go after those already uploaded, in the order the
                        // dialog returns them.
                        files.add(new Attachment(a.getFormat(), a.getUrl(), a.getPublic_id(), a.getFileName()));
                    }
                    ready.post(withFiles(detail, files));
                });
            }

            @Override
            public void onCancel() {
            }
        }, false).show();
    }

    private static JsonObject withFiles(AssignmentDetail detail, ArrayList<Attachment> files) {
        Gson gson = new Gson();
        // The details are serialized by their Gson field names. The attachments entry is then set
        // to the file list, replacing any attachments field the details had.
        JsonObject homework = gson.toJsonTree(detail).getAsJsonObject();
        homework.add("attachments", gson.toJsonTree(files));
        return homework;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /** The homework list shows the share sheet with what the screen hands back (PARAM_SHAREABILITY_DATA). */
    @Override
    public void showShareability(AppSharingData appSharingData) {
        // The share data goes back under PARAM_SHAREABILITY_DATA with RESULT_OK. A later setResult
        // would replace it.
        setResult(RESULT_OK, new Intent().putExtra("PARAM_SHAREABILITY_DATA", appSharingData));
    }

    @Override
    public void showHomeworkCreated() {
        setResult(RESULT_OK);
        // the homework's share data follows (showShareability), so the screen closes once both are handed back
        getWindow().getDecorView().post(this::finish);
    }
}
