/*
 * Opens the homework form for an existing item. It builds a bare frame as its content and hands
 * the homework id and batch code from the intent to the injected presenter. It asks for the item's
 * details only when no form fragment is already in the frame. When the details arrive,
 * showHomeworkDetails places a new form in the frame. On submit, AddHomeworkActivity.uploadThen
 * gets the form and detail with presenter::updateHomework as the step after, and
 * showHomeworkUpdated ends the screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.homework.createupdate.HomeworkCreateUpdateFragment;
import app.homework.edit.view.EditHomeworkMvpPresenter;
import app.homework.edit.view.EditHomeworkMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;

import javax.inject.Inject;

/** Changes a homework item (PARAM_HOMEWORK_ID of PARAM_BATCH_CODE) in the homework form, filled with what it holds; new files are uploaded first. */
public class EditHomeworkActivity extends BaseActivity implements EditHomeworkMvpView, HomeworkCreateUpdateFragment.AssignmentListener {
    @Inject
    public EditHomeworkMvpPresenter<EditHomeworkMvpView> presenter;

    private HomeworkCreateUpdateFragment form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame gets the fragment_container id so findFragmentById and replace both address
        // it; no layout file is inflated.
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fragment_container);
        setContentView(frame);
        // Injection has to come before the first presenter call, since presenter is unset until
        // this line runs.
        getActivityComponent().injectEditHomeworkActivity(this);
        presenter.attachPresenter(this);
        presenter.setHomeworkId(getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0));
        presenter.setBatchCode(getIntent().getStringExtra("PARAM_BATCH_CODE"));
        // After a recreation the fragment manager restores the form into the frame, so a non-null
        // result here skips a second fetch; on a first start it is null and the details are
        // loaded.
        form = (HomeworkCreateUpdateFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (form == null) presenter.fetchHomeworkDetails();
    }

    /** The file picker is started from the screen: the photos (233) and documents (234) picked are the form's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left alone, and results arriving before the form exists are
        // dropped.
        if (form != null && (requestCode == 233 || requestCode == 234)) form.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAssignmentSubmitted(@NonNull AssignmentDetail assignmentDetail) {
        AddHomeworkActivity.uploadThen(this, form, assignmentDetail, presenter::updateHomework);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showHomeworkDetails(AssignmentDetail data) {
        // A null student count becomes 0, and PARAM_BATCH_ID defaults to 0 when the intent lacks
        // it.
        form = HomeworkCreateUpdateFragment.newInstance(data, getIntent().getStringExtra("PARAM_BATCH_CODE"), true,
                data.getTotalStudentsInBatch() != null ? data.getTotalStudentsInBatch() : 0, getIntent().getIntExtra("PARAM_BATCH_ID", 0));
        // commitNow applies the replace at once, so the form is in the manager before any later
        // result reaches onActivityResult.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, form).commitNow();
    }

    @Override
    public void showHomeworkUpdated() {
        // The detail screen reloads its data when this screen returns RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
