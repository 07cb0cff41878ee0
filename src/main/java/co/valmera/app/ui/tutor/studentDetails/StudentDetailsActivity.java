/*
 * Reads the student id and batch code from the intent once and passes both to every presenter
 * call: loading, the active toggle and removal. The presenter answers through the show methods.
 * Loaded details fill the name and the box, a status change or a removal sets RESULT_OK, and only
 * a removal also closes the screen. Adding a parent opens the contacts screen with the same
 * student id.
 */
package co.valmera.app.ui.tutor.studentDetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.tutorStudentdetails.StudentDetails;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;

import tutor.studentdetails.StudentDetailsMvpView;
import tutor.studentdetails.StudentDetailsPresenter;

/** One student of a batch ("PARAM_STUDENT_ID", "PARAM_BATCH_CODE"): active or not, removal from the batch, a parent added from the contacts. */
public class StudentDetailsActivity extends BaseActivity implements StudentDetailsMvpView {
    public StudentDetailsPresenter<StudentDetailsMvpView> presenter;
    private int studentId;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        getActivityComponent().injectStudentDetailsActivity(this);
        presenter.attachPresenter(this);
        // -1 when the extra is absent, and it is passed on as is.
        studentId = getIntent().getIntExtra("PARAM_STUDENT_ID", -1);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        CheckBox active = findViewById(R.id.cb_student_active);
        // A CheckBox toggles before its click listener runs, so isChecked is already the new
        // state: ticked sends 1, unticked sends 0.
        active.setOnClickListener(v -> presenter.updateActiveStatus(studentId, batchCode, active.isChecked() ? 1 : 0));
        findViewById(R.id.btn_remove_student).setOnClickListener(v -> presenter.deleteStudent(studentId, batchCode));
        findViewById(R.id.btn_add_parent).setOnClickListener(v -> startActivity(new Intent(this, AddParentFromContactsActivity.class)
                .putExtra(AddParentFromContactsActivity.PARAM_STUDENT_ID, studentId)));
        presenter.getStudentDetails(studentId, batchCode);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showActiveStatusUpdated() {
        // Marks a change for the caller without leaving, so more edits can follow.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showStudentDeleted() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** The student's name and whether active in the batch (the box's state, so that a tap changes it). */
    @Override
    public void showStudentDetails(StudentDetails studentDetails) {
        // With no details, the name and the box keep what they had.
        if (studentDetails == null) return;
        ((TextView) findViewById(R.id.tv_student_name)).setText(studentDetails.getName());
        ((CheckBox) findViewById(R.id.cb_student_active)).setChecked(studentDetails.isActive() != null && studentDetails.isActive() == 1);
    }
}
