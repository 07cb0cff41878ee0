/*
 * Lists sign-ups as multi-choice rows and leaves paging, searching and batch assignment to the
 * injected presenter. The screen keeps its own list of students in the same order as the adapter's
 * rows, so a checked row position maps straight to a student id. Typing in the search box,
 * reaching the end of the scroll, and a finished batch add each ask the presenter to load again,
 * and showSignUps rebuilds the rows from the kept list every time. The add button first checks
 * that a row is ticked and then asks for batches; the batch dialog makes the final call.
 */
package co.valmera.app.ui.tutor.signups;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.tutor.signups.mvp.SignUpsMvpPresenter;
import app.tutor.signups.mvp.SignUpsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.signups.SignUpsModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Students who downloaded the app and signed up (SCREEN_APP_DOWNLOADS), searched by name, pages
 * of 20; the checked ones are added to the batches picked next.
 */
public class SignUpsActivity extends BaseActivity implements SignUpsMvpView {
    /**
     * Injected in onCreate before any use; its hasMore and isLoading answers decide whether
     * scrolling loads another page.
     */
    public SignUpsMvpPresenter<SignUpsMvpView> s;
    /**
     * Students shown, in row order; selectedIds relies on index i here being row i of the list.
     */
    private final ArrayList<StudentBaseModel> signUps = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    /**
     * Trimmed search text, or null when the box is blank, so the reload after a batch add keeps
     * the current filter.
     */
    private String searchQuery;
    /**
     * Set by the presenter through setSearchMode; while it is true, scrolling to the end loads no
     * further pages.
     */
    private boolean searchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_ups);
        // Injection must come before attachPresenter, since s is null until then.
        getActivityComponent().injectSignUpsActivity(this);
        s.attachPresenter(this);
        list = findViewById(R.id.lv_sign_ups);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible, e.g. first 10 + visible 10 == total 20; the
                // total > 0 check keeps an empty list from starting a load.
                if (total > 0 && first + visible == total && !searchMode && s.hasMore() && !s.isLoading())
                    s.loadSignUps(false, 1, searchQuery);
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence q, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence q, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable q) {
                // Blank or whitespace-only text becomes null, the same query the first load
                // passes.
                searchQuery = q.toString().trim().isEmpty() ? null : q.toString().trim();
                s.loadSignUps(true, 1, searchQuery);
            }
        });
        findViewById(R.id.btn_add_to_batch).setOnClickListener(v -> {
            // With nothing ticked, show an error and don't fetch batches.
            if (selectedIds().isEmpty()) {
                showErrorMessage(getString(R.string.select_atleast_one_participant));
                return;
            }
            s.fetchBatches();
        });
        s.loadSignUps(true, 1, null);
    }

    private ArrayList<Integer> selectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        SparseBooleanArray positions = list.getCheckedItemPositions();
        // Walks the kept students rather than the sparse array, so only positions still in the
        // list count; a position missing from the array reads as false.
        for (int i = 0; i < signUps.size(); i++) if (positions.get(i)) ids.add(signUps.get(i).getId());
        return ids;
    }

    @Override
    protected void onDestroy() {
        s.onDetach();
        super.onDestroy();
    }

    @Override
    public void showSignUps(boolean isRefreshing, SignUpsModel signUpsModel) {
        s.setLoading(false); // the presenter leaves its loading flag to the screen
        // A refresh drops the old students and their ticks, since the row positions will point at
        // different students.
        if (isRefreshing) {
            signUps.clear();
            list.clearChoices();
        }
        signUps.addAll(signUpsModel.getSignUps().getUsersList());
        // The adapter is rebuilt from the whole kept list each time, so both appended pages and
        // refreshes end with rows matching signUps.
        adapter.clear();
        for (StudentBaseModel student : signUps) adapter.add(student.getName() + "  " + student.getMobile());
    }

    @Override
    public void showBatches(ArrayList<BatchBaseModel> batchList) {
        String[] names = new String[batchList.size()];
        boolean[] checked = new boolean[batchList.size()];
        for (int i = 0; i < names.length; i++) names[i] = batchList.get(i).getName();
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Collected on OK from the checked array, which the multi-choice listener
                    // keeps in step with the ticks.
                    ArrayList<Integer> batchIds = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) if (checked[i]) batchIds.add(batchList.get(i).getBatchId());
                    ArrayList<Integer> ids = selectedIds();
                    // Exactly one ticked batch uses the single-batch call; any other count goes to
                    // the multiple-batch call with an empty second list.
                    if (batchIds.size() == 1) s.addStudentsToSingleBatch(ids.size(), ids, batchIds.get(0));
                    else s.addStudentsToMultipleBatches(ids.size(), false, ids, new ArrayList<>(), batchIds);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void setSearchMode(boolean isSearch) {
        searchMode = isSearch;
    }

    @Override
    public void onBatchAddFinished() {
        // Ticks are cleared before reloading, so the ids from this add are not sent again.
        list.clearChoices();
        s.loadSignUps(true, 1, searchQuery);
    }
}
