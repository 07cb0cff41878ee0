/*
 * Lists the items of one type and returns the tapped one. Course and subject mode fills `items`
 * and offers an add dialog whose names go to the presenter. Structure mode fills `structures` from
 * the presenter and hides the add button. In each mode the adapter's strings run parallel to the
 * active backing list, so a row position indexes both.
 */
package co.valmera.app.ui.tutor.createbatch.selectitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.ui.tutor.selectitem.SelectMvpPresenter;
import app.ui.tutor.selectitem.SelectMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Picks one item for the batch being created: a course (of category "PARAM_ID"), a subject (of
 * course "PARAM_ID") or a fee structure (of caretaker "PARAM_ID", -1 for all). Courses and subjects
 * given in "PARAM_ITEMS" are listed and new ones can be added; the pick goes back as
 * "PARAM_SELECTED_ITEM".
 */
public class SelectActivity extends BaseActivity implements SelectMvpView {
    /**
     * Values for "PARAM_TYPE"; any value other than TYPE_STRUCTURE takes the course-or-subject
     * path, and a value other than TYPE_COURSE gets the subject wording and add call.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_STRUCTURE = 3;

    public SelectMvpPresenter<SelectMvpView> presenter;
    /**
     * Kept in step with the adapter row by row, in course and subject mode through addItem and in
     * structure mode through showStructures.
     */
    private final ArrayList<NameId> items = new ArrayList<>();
    private final ArrayList<FeeStructure> structures = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog addDialog;
    private int type;
    /**
     * A category id for courses, a course id for subjects, or a caretaker id for structures,
     * depending on `type`.
     */
    private int id;

    /**
     * Callers that need it add "PARAM_BATCH_ID" to the returned intent separately.
     */
    public static Intent getInstance(Context context, int type, int id, ArrayList<NameId> items) {
        return new Intent(context, SelectActivity.class)
                .putExtra("PARAM_TYPE", type)
                .putExtra("PARAM_ID", id)
                .putParcelableArrayListExtra("PARAM_ITEMS", items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        getActivityComponent().injectSelectActivity(this);
        presenter.attachPresenter(this);
        // A missing type falls back to course mode and a missing id to -1.
        type = getIntent().getIntExtra("PARAM_TYPE", TYPE_COURSE);
        id = getIntent().getIntExtra("PARAM_ID", -1);
        ListView list = findViewById(R.id.lv_items);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, itemId) -> {
            Intent data = new Intent();
            // The row position indexes the list that matches the mode. The cast chooses the
            // Parcelable overload of putExtra.
            if (type == TYPE_STRUCTURE) data.putExtra("PARAM_SELECTED_ITEM", structures.get(position));
            else data.putExtra("PARAM_SELECTED_ITEM", (android.os.Parcelable) items.get(position));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        Button add = findViewById(R.id.btn_add);
        if (type == TYPE_STRUCTURE) {
            add.setVisibility(View.GONE);
            presenter.fetchStructures(id);
        } else {
            add.setText(type == TYPE_COURSE ? R.string.add_course : R.string.add_subjects);
            add.setOnClickListener(v -> showAddDialog());
            // In subject mode the presenter gets the id key name, which is "courseId" unless the
            // intent supplies "PARAM_ID_KEY".
            if (type == TYPE_SUBJECT) presenter.setIdKey(getIntent().hasExtra("PARAM_ID_KEY") ? getIntent().getStringExtra("PARAM_ID_KEY") : "courseId");
            ArrayList<NameId> given = getIntent().getParcelableArrayListExtra("PARAM_ITEMS");
            // Seeding through addItem keeps `items` and the adapter aligned from the start.
            if (given != null) for (NameId item : given) addItem(item);
        }
    }

    private void showAddDialog() {
        EditText input = new EditText(this);
        addDialog = new AlertDialog.Builder(this)
                .setTitle(type == TYPE_COURSE ? R.string.add_course : R.string.add_subjects)
                .setView(input)
                .setPositiveButton(R.string.add, null)
                .create();
        // The click handler is set after the dialog is shown because the positive button exists
        // only then. Replacing the handler also stops the dialog from closing on its own, so it
        // stays open until a dismiss call arrives.
        addDialog.setOnShowListener(d -> addDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            // A blank or whitespace-only name is ignored and leaves the dialog open.
            if (TextUtils.isEmpty(name)) return;
            if (type == TYPE_COURSE) presenter.addCourse(name, id);
            else presenter.addSubject(name, id, getIntent().getIntExtra("PARAM_BATCH_ID", -1), getIntent().getIntExtra("PARAM_INSTITUTE_ID", -1));
        }));
        addDialog.show();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void addItem(NameId item) {
        // The backing list and the adapter grow together, so positions keep matching.
        items.add(item);
        adapter.add(item.getName());
    }

    @Override
    public void showStructures(ArrayList<FeeStructure> list) {
        // Both lists are cleared before being refilled. A null list leaves an empty screen.
        structures.clear();
        adapter.clear();
        if (list == null) return;
        for (FeeStructure structure : list) {
            structures.add(structure);
            adapter.add(structure.getName());
        }
    }

    @Override
    public void dismissCourseDialog() {
        // `addDialog` is null until the add dialog has been opened once.
        if (addDialog != null) addDialog.dismiss();
    }

    @Override
    public void dismissSubjectDialog() {
        if (addDialog != null) addDialog.dismiss();
    }

    @Override
    public void showLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
