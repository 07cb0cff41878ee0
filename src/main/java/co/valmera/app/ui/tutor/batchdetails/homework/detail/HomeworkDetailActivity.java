/*
 * Shows one homework item and its students on the plain screen layout, driven by the injected
 * presenter. onCreate wires the views, then asks for the details and the first, unfiltered page of
 * students. Student names and their ids are kept in two parallel lists, students and ids, which
 * showStudents fills in the same order, so a row's position indexes both. The chosen status filter
 * is held in status and reused by every refetch, whether from scrolling, a returned result or a
 * deletion. Screens started from here report back through onActivityResult, which reloads both
 * parts.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homework.detail.HomeworkDetailMvpPresenter;
import app.homework.detail.HomeworkDetailMvpView;
import app.homework.detail.StatusFilterAdapter;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel;
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel;
import co.valmera.app.data.model.homework.StatusFilterModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.data.model.notices.history.Attachment;

import app.util.DateFormatUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/** A homework item as the tutor sees it: its topic, notes, deadline and files, and the students it was set for by name (twenty a page as the list scrolls, a row opens what the student handed in), narrowed by their status (the first filter shows all); delete, mark complete, edit, approve the submissions (menu). */
public class HomeworkDetailActivity extends BaseActivity implements HomeworkDetailMvpView {
    @Inject
    public HomeworkDetailMvpPresenter<HomeworkDetailMvpView> presenter;

    private TextView title;
    private TextView message;
    private ProgressBar progress;
    private ArrayAdapter<String> students;
    /**
     * Ids aligned with the adapter rows; ids.get(position) in the click handler depends on both
     * lists being cleared and appended together.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();
    private int homeworkId;
    private String batchCode;
    private StatusFilterAdapter filter;
    /**
     * Null means no filter; only the filter callback sets it.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        title = findViewById(R.id.screen_title);
        message = findViewById(R.id.screen_message);
        progress = findViewById(R.id.screen_progress);
        students = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(students);
        // Request code 4; the row's student id from ids goes in as PARAM_STUDENT_HW_ID.
        list.setOnItemClickListener((parent, row, position, id) -> startActivityForResult(new Intent(this, StudentHwActivity.class)
                .putExtra("PARAM_HW_ID", homeworkId).putExtra("PARAM_STUDENT_HW_ID", ids.get(position)), 4));
        Button delete = findViewById(R.id.screen_action);
        delete.setText(R.string.delete);
        delete.setVisibility(View.VISIBLE);
        // Injection happens after the views exist but before any presenter call, including those
        // in the handlers set below.
        getActivityComponent().injectHomeworkDetailActivity(this);
        presenter.attachPresenter(this);
        homeworkId = getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        delete.setOnClickListener(v -> presenter.deleteHomework(homeworkId));
        ArrayList<StatusFilterModel> statuses = new ArrayList<>();
        // The first entry is a localised label; the other four are the values sent as filters.
        for (String status : new String[]{getString(R.string.all_students), "pending", "submitted", "approved", "rejected"}) statuses.add(new StatusFilterModel(status));
        filter = new StatusFilterAdapter(statuses, position -> {
            // Position 0 maps to null so no status is sent; any other position sends the selected
            // item's value, so picking "submitted" at position 2 refetches the first page with
            // status "submitted".
            status = position == 0 ? null : filter.getSelectedItem().getValue();
            presenter.fetchStudents(true, homeworkId, null, status);
        });
        RecyclerView filters = new RecyclerView(this);
        filters.setId(R.id.rv_filters);
        filters.setLayoutManager(new LinearLayoutManager(this));
        filters.setAdapter(filter);
        ((ViewGroup) title.getParent()).addView(filters, 2);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Loads the next page once the last row is visible: with first 10, visible 10 and
                // total 20, 10 + 10 >= 20 fires. The loading check stops repeated scroll callbacks
                // from asking for the same page twice, and total > 0 keeps an empty list from
                // triggering it.
                if (total > 0 && first + visible >= total && presenter.hasMoreStudents() && !presenter.isStudentsLoading()) {
                    presenter.fetchStudents(false, homeworkId, null, status);
                }
            }
        });
        presenter.fetchHomeworkDetails(homeworkId, batchCode);
        // The first load passes a null status since no filter has been picked yet.
        presenter.fetchStudents(true, homeworkId, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.mark_complete);
        menu.add(0, 2, 0, R.string.edit);
        menu.add(0, 3, 0, R.string.approve_submissions);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            startActivityForResult(new Intent(this, EditHomeworkActivity.class).putExtra("PARAM_HOMEWORK_ID", homeworkId)
                    .putExtra("PARAM_BATCH_CODE", batchCode), 2);
            return true;
        }
        if (item.getItemId() == 3) {
            startActivityForResult(new Intent(this, SelectHomeworkStudentActivity.class).putExtra("EXTRA_HW_ID", homeworkId), 3);
            return true;
        }
        // Id 1 is mark complete, reached after ids 2 and 3 are handled above.
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        // A copy of ids is sent, so a later clear of ids leaves it untouched; it holds only the
        // students paged in so far.
        presenter.changeStatus(new ArrayList<>(ids), homeworkId, false);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2, 3 and 4 are not told apart; any RESULT_OK reloads.
        if (resultCode != RESULT_OK) return;
        // Passes the change up so this screen's own caller also sees RESULT_OK.
        setResult(RESULT_OK);
        presenter.fetchHomeworkDetails(homeworkId, batchCode);
        // The refetch keeps the chosen status filter and starts again from the first page.
        presenter.fetchStudents(true, homeworkId, null, status);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        // showPlaceholder turns the progress bar on; showLoader turns it off.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showHomeworkDetails(AssignmentDetail data) {
        title.setText(data.getTopic());
        // Notes, when present, end with a newline so the due date and file names fall on later
        // lines; a null submission date or attachment list just leaves that part out.
        String text = data.getNotes() == null ? "" : data.getNotes() + "\n";
        if (data.getSubmissionDate() != null) text += getString(R.string.homework_due, DateFormatUtils.INSTANCE.formatMillisFull(data.getSubmissionDate()));
        if (data.getAttachments() != null) for (Attachment a : data.getAttachments()) text += "\n" + a.getFileName();
        message.setText(text);
    }

    @Override
    public void showStudents(boolean clear, AssignmentStudentDetailsModel data) {
        // clear is true for a first page, replacing the rows; false appends the next page.
        if (clear) {
            students.clear();
            ids.clear();
        }
        for (AssignmentStudentInfoModel s : data.getStudents()) {
            ids.add(s.getStudentId());
            students.add(s.getName());
        }
    }

    @Override
    public void showStudentsError() {
        // The error replaces the homework text that showHomeworkDetails put in the same view.
        message.setText(R.string.error_loading);
    }

    @Override
    public void showDeleteSuccess() {
        // After a delete only the student list is reloaded, with the current filter.
        presenter.fetchStudents(true, homeworkId, null, status);
    }

    @Override
    public void showStatusChanged() {
        // RESULT_OK tells the caller something changed before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showStatusChangeFailed() {
    }

    @Override
    public void showStudentsLoaded(boolean sendSms) {
        // sendSms is not read here.
        message.setText(R.string.marked_complete);
    }
}
