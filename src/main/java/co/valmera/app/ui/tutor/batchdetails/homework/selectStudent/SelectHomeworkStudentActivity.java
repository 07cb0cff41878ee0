/*
 * Lists students with check boxes and returns or submits the checked ones; EXTRA_HW_ID sets the
 * mode, 0 meaning picking for a batch and any other value approving that homework's submissions.
 * load picks the matching presenter query, and both routes end in showStudents, which keeps names
 * and ids in step. picked maps checked rows back to ids. The Done button either sends them to
 * submitBulkApproval and waits for showSuccessMessage, or returns them at once in the result
 * intent.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.selectStudent;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.homework.selectstudent.StudentSelectionPresenter;
import app.homework.selectstudent.StudentSelectionView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel;
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Picks the students of a batch a homework item goes to (request 130, EXTRA_* in and out), or, given
 * EXTRA_HW_ID, approves the picked submissions of that homework; twenty a page as the list scrolls.
 */
public class SelectHomeworkStudentActivity extends BaseActivity implements StudentSelectionView {
    @Inject
    public StudentSelectionPresenter<StudentSelectionView> presenter;

    private ProgressBar progress;
    private ListView list;
    private ArrayAdapter<String> names;
    /**
     * Parallel to names: row i's student id is ids.get(i).
     */
    private final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        list = findViewById(R.id.screen_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(names);
        Button done = findViewById(R.id.screen_action);
        done.setText(R.string.done);
        done.setVisibility(View.VISIBLE);
        getActivityComponent().injectSelectHomeworkStudentActivity(this);
        presenter.attachPresenter(this);
        int homeworkId = getIntent().getIntExtra("EXTRA_HW_ID", 0);
        done.setOnClickListener(v -> {
            if (homeworkId != 0) {
                // The empty list, false and 0 are fixed arguments here; the screen stays open
                // until showSuccessMessage is called.
                presenter.submitBulkApproval(homeworkId, picked(), new ArrayList<>(), false, 0);
            } else {
                // Only explicit picks are returned: EXTRA_IS_ALL_SELECTED is always false and the
                // unselected list always empty.
                setResult(RESULT_OK, new Intent()
                        .putExtra("EXTRA_IS_ALL_SELECTED", false)
                        .putExtra("EXTRA_SELECTED_ITEMS", picked())
                        .putExtra("EXTRA_UNSELECTED_ITEMS", new ArrayList<Integer>()));
                finish();
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Fires when the last loaded row is visible, the presenter reports more pages and
                // none is loading, with the same mode as the first load.
                if (total > 0 && first + visible >= total && presenter.getHasMore() && !presenter.getLoading()) load(homeworkId, false);
            }
        });
        load(homeworkId, true);
    }

    private void load(int homeworkId, boolean reset) {
        // EXTRA_BATCH_CODE is read only in batch mode; a missing extra gives null.
        if (homeworkId != 0) presenter.loadSubmittedStudents(homeworkId, reset, null);
        else presenter.loadStudentsByBatch(getIntent().getStringExtra("EXTRA_BATCH_CODE"), reset, null);
    }

    private ArrayList<Integer> picked() {
        ArrayList<Integer> picked = new ArrayList<>();
        // Positions are checked only up to ids.size(), and positions absent from the array count
        // as unchecked; rows 0 and 2 checked with ids [7, 9, 11] give [7, 11].
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < ids.size(); i++) if (checked.get(i)) picked.add(ids.get(i));
        return picked;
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
    public void showStudents(boolean reset, ArrayList<StudentBaseModel> students) {
        // reset replaces the list; otherwise the page is appended.
        if (reset) {
            names.clear();
            ids.clear();
        }
        for (StudentBaseModel s : students) {
            ids.add(s.getStudentId());
            names.add(s.getName());
        }
    }

    @Override
    public void showSubmittedStudents(boolean reset, AssignmentStudentDetailsModel response) {
        // A null response is treated as an empty page, which with reset still clears the list.
        showStudents(reset, response == null ? new ArrayList<>() : new ArrayList<StudentBaseModel>(response.getStudents()));
    }

    @Override
    public void showSuccessMessage() {
        // Reached after bulk approval; with RESULT_OK the homework detail screen reloads.
        setResult(RESULT_OK);
        finish();
    }
}
