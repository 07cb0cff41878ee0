/*
 * Shows three multi-choice lists and, when apply is pressed, returns the checked entries of each
 * as parcelable NameId lists. The presenter's loadSequentialTutors drives loading, and its
 * callbacks map onto the lists. showTutorsList fills subjects; showFirstTutors and
 * showNoFilteredTutors fill or empty sources; showMoreTutors and showNoLatestTutors fill or empty
 * caretakers. Each list field holds the models behind its ListView's rows, index for index.
 */
package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.tutor.enquiry.filter.EnquiryFilterMvpPresenter;
import app.tutor.enquiry.filter.EnquiryFilterView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Filters for the enquiry list: subjects, sources and caretakers, loaded one after another; the
 * checked ones go back as PARAM_SUBJECTS, PARAM_SOURCES and PARAM_TUTORS.
 */
public class EnquiryFilterActivity extends BaseActivity implements EnquiryFilterView {
    public static final String PARAM_SUBJECTS = "PARAM_SUBJECTS";
    public static final String PARAM_SOURCES = "PARAM_SOURCES";
    public static final String PARAM_TUTORS = "PARAM_TUTORS";
    public EnquiryFilterMvpPresenter<EnquiryFilterView> presenter;
    /**
     * Each model list is kept index-aligned with the adapter of its ListView, so checked() can
     * turn positions back into items.
     */
    private final ArrayList<NameId> subjects = new ArrayList<>(), sources = new ArrayList<>(), tutors = new ArrayList<>();
    private ListView lvSubjects, lvSources, lvTutors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_filter);
        getActivityComponent().injectEnquiryFilterActivity(this);
        presenter.attachPresenter(this);
        lvSubjects = setUpList(R.id.lv_subjects);
        lvSources = setUpList(R.id.lv_sources);
        lvTutors = setUpList(R.id.lv_tutors);
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // The intent carries all three keys even when nothing is checked, as empty lists.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(PARAM_SUBJECTS, checked(lvSubjects, subjects))
                    .putParcelableArrayListExtra(PARAM_SOURCES, checked(lvSources, sources))
                    .putParcelableArrayListExtra(PARAM_TUTORS, checked(lvTutors, tutors)));
            finish();
        });
        presenter.loadSequentialTutors();
    }

    /**
     * Gives the list an empty multi-choice adapter; rows arrive later through show().
     */
    private ListView setUpList(int id) {
        ListView list = findViewById(id);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>()));
        return list;
    }

    private ArrayList<NameId> checked(ListView list, ArrayList<NameId> items) {
        ArrayList<NameId> result = new ArrayList<>();
        SparseBooleanArray positions = list.getCheckedItemPositions();
        // Only indexes below items.size() are read. For example, rows 1 and 3 checked in a list of
        // four give items 1 and 3.
        for (int i = 0; i < items.size(); i++) if (positions.get(i)) result.add(items.get(i));
        return result;
    }

    @SuppressWarnings("unchecked")
    private void show(ListView list, ArrayList<NameId> items, ArrayList<NameId> loaded) {
        items.clear();
        if (loaded != null) items.addAll(loaded);
        // The cast holds because setUpList gave every list an ArrayAdapter of String.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) list.getAdapter();
        adapter.clear();
        for (NameId item : items) adapter.add(item.getName());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showTutorsList(ArrayList<NameId> tutors) {
        // Despite the callback's name, its rows go to the subjects list.
        show(lvSubjects, subjects, tutors);
    }

    @Override
    public void showFirstTutors(ArrayList<NameId> tutors) {
        show(lvSources, sources, tutors);
    }

    @Override
    public void showMoreTutors(ArrayList<NameId> tutors) {
        // this.tutors is the field; the parameter of the same name is the newly loaded list.
        show(lvTutors, this.tutors, tutors);
    }

    @Override
    public void showTutorsError() {
        showErrorMessage(getString(R.string.something_went_wrong));
    }

    @Override
    public void showNoFilteredTutors() {
        show(lvSources, sources, null);
    }

    @Override
    public void showNoLatestTutors() {
        // No parameter shadows tutors here, so this is the field.
        show(lvTutors, tutors, null);
    }

    @Override
    public void showSequentialError() {
        showErrorMessage(getString(R.string.something_went_wrong));
    }
}
