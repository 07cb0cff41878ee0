/*
 * Loads one student's submission through the injected presenter and shows the name, the status
 * line and the submitted files. Each file name sits in the list with its link kept at the same
 * index in links, so a tapped row opens links.get(position). The action button approves by
 * default, and setStatus builds the JSON body shared by approve and the Reject menu item. If the
 * loaded status is pending, the button is switched to send a reminder instead. A successful status
 * update closes the screen with RESULT_OK, which the detail screen uses to reload.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.studenthw;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.homework.studenthw.StudentDetailView;
import app.homework.studenthw.StudentHwView;
import app.util.ErrorLogger;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentStudentDetail;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

/** One student's submission of a homework item: the student's name, status and files (a row opens one), which the tutor approves or rejects (menu), or a reminder while it is pending. */
public class StudentHwActivity extends BaseActivity implements StudentDetailView {
    @Inject
    public StudentHwView<StudentDetailView> presenter;

    private TextView title;
    private TextView message;
    private ProgressBar progress;
    private Button action;
    private ArrayAdapter<String> files;
    /**
     * Parallel to files; showStudentDetail clears and refills both together.
     */
    private final ArrayList<String> links = new ArrayList<>();
    private int homeworkId;
    private int studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        title = findViewById(R.id.screen_title);
        message = findViewById(R.id.screen_message);
        progress = findViewById(R.id.screen_progress);
        files = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(files);
        list.setOnItemClickListener((parent, row, position, id) -> ErrorLogger.openUrl(this, links.get(position)));
        action = findViewById(R.id.screen_action);
        action.setText(R.string.approve);
        action.setVisibility(View.VISIBLE);
        getActivityComponent().injectStudentHwActivity(this);
        presenter.attachPresenter(this);
        homeworkId = getIntent().getIntExtra("PARAM_HW_ID", 0);
        // Carries the id taken from the detail screen's row; 0 when absent.
        studentId = getIntent().getIntExtra("PARAM_STUDENT_HW_ID", 0);
        // Set before the detail loads, so the button approves until a pending status replaces this
        // handler.
        action.setOnClickListener(v -> setStatus("approved"));
        presenter.loadStudentDetail(homeworkId, studentId);
    }

    /**
     * Sends a body such as {"status":"approved"}; "approved" and "rejected" are the values used in
     * this class.
     */
    private void setStatus(String value) {
        JsonObject status = new JsonObject();
        status.addProperty("status", value);
        presenter.updateStatus(homeworkId, studentId, status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.reject);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item 1, the reject entry, is handled; other items go to the base class.
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        setStatus("rejected");
        return true;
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
    public void hideProgress() {
        // Same effect as showLoader.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onStatusUpdated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showStudentDetail(AssignmentStudentDetail assignmentStudentDetail) {
        title.setText(assignmentStudentDetail.getName());
        message.setText(getString(R.string.homework_status, assignmentStudentDetail.getStatus()));
        files.clear();
        links.clear();
        // A null submission list leaves the file list empty after the clears above.
        if (assignmentStudentDetail.getSubmission() != null) {
            for (AssignmentStudentDetail.SubmittedFile f : assignmentStudentDetail.getSubmission()) {
                files.add(f.getFilename());
                links.add(f.getAttachment());
            }
        }
        // The constant comes first, so a null status does not count as pending and the button
        // stays on approve.
        if ("pending".equals(assignmentStudentDetail.getStatus())) {
            action.setText(R.string.remind);
            action.setOnClickListener(v -> presenter.remindStudent(homeworkId, studentId));
        }
    }
}
