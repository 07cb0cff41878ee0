/*
 * Lets the tutor pick students from a paged list, using search and a single batch filter. The
 * picks are held in two parallel lists, the models and their ids, and neither list is touched when
 * the rows reload. The ListView's check marks are rebuilt from the id list as each page arrives. A
 * change of search text or batch clears the rows, resets paging and loads the first page again.
 * Done returns the picked students and the filter string.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.feemanagement.studentlist.mvp.StudentListPresenterContract;
import app.feemanagement.studentlist.mvp.StudentListView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** Picks the students of a fee record ("PARAM_STUDENTS" in and out), searched and filtered by batch; done returns them. */
public class StudentListActivity extends BaseActivity implements StudentListView {
    public StudentListPresenterContract<StudentListView> presenter;
    /**
     * The loaded rows in display order; an index here equals the row's ListView position.
     */
    private final ArrayList<StudentBaseModel> students = new ArrayList<>();
    /**
     * Parallel to selected: entry i is the id of selected.get(i), and both are added to and
     * removed from at the same index.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Replaced by the intent's list when one is given; this list is what done returns.
     */
    private ArrayList<StudentBaseModel> selected = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private String search = "";
    /**
     * null until a batch is picked; it is returned as-is, so the caller may receive null.
     */
    private String filterIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_student_list);
        getActivityComponent().injectStudentListActivity(this);
        presenter.attachPresenter(this);
        ArrayList<StudentBaseModel> given = getIntent().getParcelableArrayListExtra("PARAM_STUDENTS");
        if (given != null) selected = given;
        for (StudentBaseModel student : selected) selectedIds.add(student.getStudentId());
        list = findViewById(R.id.lv_students);
        // Multiple-choice mode lets the ListView toggle a row's check before the click listener
        // runs, so isItemChecked shows the new state.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            StudentBaseModel student = students.get(position);
            if (list.isItemChecked(position)) {
                selected.add(student);
                selectedIds.add(student.getStudentId());
            } else {
                // Unchecking finds the student by id. Example: ids [4, 9], unchecking 4 gives
                // index 0, and both lists drop their first entry.
                int index = selectedIds.indexOf(student.getStudentId());
                if (index >= 0) {
                    // index is a primitive int, so this removes by position; an Integer argument
                    // would remove by value instead.
                    selectedIds.remove(index);
                    selected.remove(index);
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Loads the next page once the last row is visible. total > 0 skips the empty
                // list, and the two presenter checks stop repeat requests while a page is in
                // flight or after the last page.
                if (total > 0 && first + visible == total && presenter.hasMorePages() && !presenter.isLoading()) {
                    presenter.loadStudents(search);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change resets paging and reloads from the first page.
                search = s.toString();
                reload();
            }
        });
        // Only asks for batches; showBatches shows the picker once they arrive.
        findViewById(R.id.btn_filter).setOnClickListener(v -> presenter.loadBatches());
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("PARAM_STUDENTS", selected)
                    .putExtra("PARAM_FILTER_IDS", filterIds));
            finish();
        });
        presenter.loadStudents(search);
    }

    /**
     * Clears the rows and check marks before resetting paging so the first new page lands at
     * position 0. The selection lists are left alone, so picks survive the reload.
     */
    private void reload() {
        students.clear();
        adapter.clear();
        list.clearChoices();
        presenter.resetPagination();
        presenter.loadStudents(search);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> studentsList) {
        for (StudentBaseModel student : studentsList) {
            students.add(student);
            adapter.add(student.getName());
            // students.size() - 1 is the position of the row just added; it is checked when its id
            // was picked before.
            list.setItemChecked(students.size() - 1, selectedIds.contains(student.getStudentId()));
        }
    }

    @Override
    public void showBatches(TotalBatchesModel model) {
        // Shows nothing if any level of the response is missing.
        if (model == null || model.getTotalBatches() == null || model.getTotalBatches().getBatchesList() == null) return;
        ArrayList<BatchList> batches = model.getTotalBatches().getBatchesList();
        String[] names = new String[batches.size()];
        for (int i = 0; i < names.length; i++) names[i] = batches.get(i).getName();
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            // Example: batch id 12 gives "[12]"; picking another batch replaces the filter rather
            // than adding to it.
            filterIds = "[" + batches.get(which).getBatchId() + "]";
            presenter.setFilter(filterIds);
            reload();
        }).show();
    }
}
