/*
 * Two edit paths share one screen and one presenter. The plain layout's input and button send the
 * typed end time through updateTestTimings. When attachments come in the intent, a paper fragment
 * is placed over the whole content area and reports each form change back through the listener
 * callbacks, which keep the file, mark and question fields current. When the fragment asks to
 * save, onListUpdated first uploads the files that lack a link, then savePaper passes the
 * collected values to updatePracticeTest. The presenter answers through refreshList or
 * openWebView, and both finish with RESULT_OK.
 */
package co.valmera.app.ui.tutor.testdetails.testupdate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.attachment.upload.CustomUploadDialog;
import app.createtest.setup.UploadQuePaperFragment;
import app.test.list.TestDateFormatterKt;
import app.tutor.test.update.UpdateTestPresenter;
import app.tutor.test.update.UpdateTestView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Moves a test's end time (param_test); the time is typed as the app shows dates and times. Given
 * PARAM_ATTACHMENTS (with PARAM_TEST_ID, and the marks and question count under the paper
 * fragment's keys) it edits a practice paper instead, in an UploadQuePaperFragment (as a new paper, with the form's
 * defaults and its file sheet open, while it has no files), and opens the saved paper's page.
 */
public class UpdateTestActivity extends BaseActivity implements UpdateTestView, UploadQuePaperFragment.PaperUploadListener {
    /**
     * Whether this extra is present, not what it holds, selects paper mode: an empty list still
     * opens the paper fragment.
     */
    public static final String PARAM_ATTACHMENTS = "PARAM_ATTACHMENTS";

    /**
     * Injected in onCreate before attachPresenter; the save click, savePaper and onDestroy all
     * read it afterwards.
     */
    @Inject
    public UpdateTestPresenter<UpdateTestView> presenter;

    private ProgressBar progress;
    private TextView message;
    private TestBaseModel test;
    /**
     * Null in end-time mode; in paper mode, the list the fragment last reported, which
     * onListUpdated splits into linked and local files.
     */
    private ArrayList<Attachment> attachments;
    /**
     * The mark and question fields are seeded from the intent in onCreate and overwritten by each
     * listener callback, so savePaper sends the last values the form reported.
     */
    private double correctMarks;
    private double incorrectMarks;
    private double totalMarks;
    private int questions;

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
        // Injection has to come before attachPresenter and before the save button can be clicked,
        // since both use the presenter field.
        getActivityComponent().injectUpdateTestActivity(this);
        presenter.attachPresenter(this);
        test = getIntent().getParcelableExtra("param_test");
        // the test's end as the tests tab reads it (ISO), shown in the form it is typed in
        endTime.setText(TestDateFormatterKt.formatDateRangeFull(test.getEndTime(), this));
        // The text is read when the button is clicked, not when the screen is built, so edits made
        // after the screen opens are the ones sent.
        save.setOnClickListener(v -> presenter.updateTestTimings(test, endTime.getText().toString(), null));
        attachments = getIntent().getParcelableArrayListExtra(PARAM_ATTACHMENTS);
        if (attachments != null) {
            // A missing extra defaults to zero, so the paper's marks and question count each start
            // at 0 when the caller leaves them out.
            correctMarks = getIntent().getDoubleExtra("PARAM_PRACTICE_TEST_COORECT_MARKS", 0);
            incorrectMarks = getIntent().getDoubleExtra("PARAM_PRACTICE_TEST_INCOORECT_MARKS", 0);
            questions = getIntent().getIntExtra("PARAM_PRACTICE_TEST_TOTAL_QUES", 0);
            // A worked value: 4 marks a question and 25 questions give 100; a later
            // onTotalMarksChanged replaces this derived total.
            totalMarks = correctMarks * questions;
            BatchBaseModel batch = getIntent().getParcelableExtra("param_batch_details");
            // Replacing android.R.id.content puts the fragment over the plain layout. commitNow
            // adds it at once, so findFragmentById in onActivityResult can find it.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, UploadQuePaperFragment.createWithTest(
                    batch, test, !attachments.isEmpty(), 1, attachments, correctMarks, incorrectMarks, questions)).commitNow();
        }
    }

    @Override
    public void onAttachmentsUpdated(ArrayList<Attachment> attachments) {
        // The fragment's list replaces the stored one, and onListUpdated reads it later.
        this.attachments = attachments;
    }

    @Override
    public void onTotalMarksChanged(double total) {
        // Replaces the total derived in onCreate with the value from the form.
        totalMarks = total;
    }

    @Override
    public void onQuestionCountChanged(int count) {
        questions = count;
    }

    @Override
    public void onCorrectMarksChanged(double correctMarks) {
        this.correctMarks = correctMarks;
    }

    @Override
    public void onIncorrectMarksChanged(double incorrectMarks) {
        this.incorrectMarks = incorrectMarks;
    }

    /** The paper's files picked here are uploaded first (those with a link are uploaded already), then the paper is saved. */
    @Override
    public void onListUpdated() {
        // Files with a link go straight into files; files without one add their local path to
        // paths. For example, A with a link and B without give files=[A] and paths=[B's path].
        ArrayList<Attachment> files = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Attachment a : attachments) {
            if (a.getUrl() == null || a.getUrl().trim().isEmpty()) paths.add(a.getLocalPath());
            else files.add(a);
        }
        // With nothing left to upload, the paper is saved at once with the linked files.
        if (paths.isEmpty()) {
            savePaper(files);
            return;
        }
        // The dialog uploads the local paths. Its completion is moved onto the UI thread before
        // the error text or the save can touch views and the presenter.
        new CustomUploadDialog(this, paths, dataManager, new CustomUploadDialog.AttachmentUploadListener() {
            @Override
            public void onUploadComplete(@NonNull ArrayList<Attachment> uploaded) {
                runOnUiThread(() -> {
                    for (Attachment a : uploaded) {
                        // Any upload not marked 1 stops the save: its failure reason is shown, and
                        // the files gathered so far are not sent. When all succeed, the earlier
                        // example ends as files=[A, B'].
                        if (a.getIsUploaded() != 1) {
                            showErrorMessage(a.getFailureReason());
                            return;
                        }
                        files.add(a);
                    }
                    savePaper(files);
                });
            }

            // Cancelling the dialog leaves the paper unsaved.
            @Override
            public void onCancel() {
            }
        }, false).show();
    }

    private void savePaper(ArrayList<Attachment> files) {
        // PARAM_TEST_ID defaults to 0 when the intent lacks it.
        presenter.updatePracticeTest(files, test, correctMarks, incorrectMarks, totalMarks, questions,
                test.getBatchTestId(), getIntent().getIntExtra("PARAM_TEST_ID", 0), test.getBatchId());
    }

    /** The paper's file picker is started from the screen: the photos (233) and documents (234) picked are the paper's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In end-time mode no fragment sits in the content area, so these results are not passed
        // on.
        Fragment paper = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (paper != null && (requestCode == 233 || requestCode == 234)) paper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view that was attached in onCreate before the activity is torn down.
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
    public void showMessage(String message) {
        this.message.setText(message);
    }

    @Override
    public void refreshList() {
        // RESULT_OK lets the screen that started this one tell a saved change from a back press,
        // which leaves the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openWebView(String webViewUrl) {
        // This screen finishes after starting the page, so backing out of the page skips this
        // form.
        startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("PARAM_URL", webViewUrl));
        setResult(RESULT_OK);
        finish();
    }
}
