/*
 * Shows a batch's students as a multiple-choice list and returns the ids of the ticked ones to the
 * caller. onCreate injects and attaches the presenter, then asks it for a first, refreshing load.
 * After that, the scroll listener asks for each further page once the last row is in view, but
 * only while the presenter reports that more remain and none is loading. The presenter answers
 * through showStudents, which fills the ids list and the adapter's names together, so a row's
 * position indexes both. Done reads the checked positions against the ids, sets the result and
 * finishes.
 */
package co.valmera.app.ui.tutor.createtest.assignTest;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.createtest.assigntest.StudentListContract;
import app.createtest.assigntest.StudentListView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Picks the students of a batch (param_batch_code) a test goes to, twenty a page as the list scrolls; returns param_selected_ids. */
public class AssignTestToStudentsActivity extends BaseActivity implements StudentListView {
    @Inject
    public StudentListContract<StudentListView> presenter;

    private ProgressBar progress;
    private TextView message;
    private ListView list;
    private ArrayAdapter<String> names;
    /**
     * Student ids in the same order as the adapter's rows, so the row at position i belongs to
     * ids.get(i). Both are cleared and appended together in showStudents.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        list = findViewById(R.id.screen_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(names);
        Button done = findViewById(R.id.screen_action);
        done.setText(R.string.done);
        done.setVisibility(View.VISIBLE);
        // Injection has to come before attachPresenter and before the listeners below use
        // presenter, because the field is empty until the component fills it.
        getActivityComponent().injectAssignTestToStudentsActivity(this);
        presenter.attachPresenter(this);
        done.setOnClickListener(v -> {
            ArrayList<Integer> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            // Only positions below ids.size() are read, and a position that was never ticked reads
            // as false. Example: with three rows and rows 0 and 2 ticked, picked holds ids.get(0)
            // and ids.get(2), in list order.
            for (int i = 0; i < ids.size(); i++) if (checked.get(i)) picked.add(ids.get(i));
            setResult(RESULT_OK, new Intent().putExtra("param_selected_ids", picked));
            finish();
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // This fires once the last visible row reaches the count. For example, first 10
                // plus visible 10 is at least total 20. The total > 0 check stops an empty list
                // from asking, and the isLoading check keeps a second page request from starting
                // while one is running.
                if (total > 0 && first + visible >= total && presenter.canLoadMore() && !presenter.isLoading())
                    presenter.loadStudents(getIntent().getStringExtra("param_batch_code"), false, null);
            }
        });
        // Passing true marks this as a refresh, so showStudents empties any earlier rows before
        // the first page goes in.
        presenter.loadStudents(getIntent().getStringExtra("param_batch_code"), true, null);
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
    public void showStudents(boolean isRefresh, List<? extends StudentBaseModel> studentList) {
        // A refresh clears names and ids together, so the ids stay lined up with the rows.
        if (isRefresh) {
            names.clear();
            ids.clear();
        }
        // A null page adds nothing, so after a refresh it leaves the list empty.
        if (studentList == null) return;
        for (StudentBaseModel s : studentList) {
            ids.add(s.getStudentId());
            names.add(s.getName());
        }
    }

    @Override
    public void showActiveStudentCount(int activeStudentCount) {
        // The active count is shown as a bare number in the message view.
        message.setText(String.valueOf(activeStudentCount));
    }
}
