/*
 * A batch's requested students are loaded through the presenter and listed by name, with the
 * student models kept in a parallel list indexed by row. Each accept goes through
 * presenter.updateJoinRequest. showJoinResult then sets RESULT_OK and reloads from the first page.
 * refreshList is the only place a fetch is issued.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.tutor.students.StudentListPresenter;
import app.tutor.students.StudentListView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** Students asking to join a batch ("PARAM_BATCH_CODE"): accepted one by one (tap) or all at once. */
public class AddStudentsActivity extends BaseActivity implements StudentListView {
    public StudentListPresenter<StudentListView> presenter;
    /**
     * Row i of the ListView is students.get(i); taps rely on this.
     */
    private final ArrayList<StudentBaseModel> students = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_students);
        getActivityComponent().injectAddStudentsActivity(this);
        presenter.attachPresenter(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        ListView list = findViewById(R.id.lv_requested_students);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Accepts one student: accept true, all false.
        list.setOnItemClickListener((parent, v, position, id) -> presenter.updateJoinRequest(batchCode, students.get(position).getStudentId(), true, false));
        // Accept-all passes student id 0 with the all flag set to true, so no row needs to be
        // selected.
        findViewById(R.id.btn_accept_all).setOnClickListener(v -> presenter.updateJoinRequest(batchCode, 0, true, true));
        refreshList();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        // Paging is reset and both lists cleared before the fetch, so the reload replaces the rows
        // rather than appending to them.
        presenter.resetPagination();
        students.clear();
        adapter.clear();
        presenter.fetchStudentList(batchCode, "requested");
    }

    @Override
    public void showStudents(StudentListModel.StudentList studentList) {
        for (StudentBaseModel s : studentList.getStudents()) {
            students.add(s);
            adapter.add(s.getName() != null ? s.getName() : String.valueOf(s.getStudentId()));
        }
    }

    @Override
    public Integer isActive() {
        return null;
    }

    @Override
    public void showJoinResult(boolean isAccepted, boolean isAllAccepted) {
        // Set before the reload so the caller refreshes even if the user leaves right away.
        setResult(Activity.RESULT_OK);
        refreshList();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideLoader() {
    }
}
