/*
 * Gathers the fields of a new batch and hands them to CreateBatchActivity, and in edit mode serves
 * only as the course and subject picker inside UpdateBatchActivity. onViewCreated injects and
 * attaches the presenter, binds the views, switches to edit mode when a batch argument is present,
 * adds a student picker when duplicating, and then requests categories. Choosing a category clears
 * the course and subject and loads that category's courses. A course result from SelectActivity
 * clears the subject and loads that course's subjects. The picked course lives in this fragment,
 * while the category and subject live in the presenter.
 */
package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.batch.info.BatchInfoView;
import app.batch.info.BatchInfoMvpView;
import app.ui.base.BaseFragment;
import app.util.DateFormatUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import java.util.ArrayList;

/**
 * The new batch's name and code (the code checked as typed), its category, course and subject (picked in SelectActivity),
 * and its students when duplicating; sends them to CreateBatchActivity. Given a batch ("param_batch"), only its course
 * and subject are picked, for UpdateBatchActivity.
 */
public class BatchInfoFragment extends BaseFragment implements BatchInfoMvpView {
    /**
     * Request codes for the two SelectActivity launches; onActivityResult uses them to tell a
     * course result from a subject result.
     */
    private static final int REQUEST_COURSE = 1;
    private static final int REQUEST_SUBJECT = 2;
    public BatchInfoView<BatchInfoMvpView> presenter;
    private EditText etName;
    private EditText etCode;
    private TextView tvCodeError;
    private RadioGroup rgCategories;
    private TextView tvCourse;
    private TextView tvSubject;
    /**
     * The course picked last, or null until one is picked and again after a new category is
     * chosen; the subject picker reads its id.
     */
    private NameId course;

    /**
     * The presence of the "param_batch" key, not its value, is what switches onViewCreated into
     * edit mode.
     */
    public static BatchInfoFragment newInstance(BatchBaseModel batch) {
        Bundle args = new Bundle();
        args.putParcelable("param_batch", batch);
        BatchInfoFragment fragment = new BatchInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection fills the presenter field, so it has to run before attachPresenter and before
        // any listener can reach the presenter.
        getAppComponent().injectBatchInfoFragment(this);
        presenter.attachPresenter(this);
        bindViews(view);
        if (getArguments() != null && getArguments().containsKey("param_batch")) {
            presenter.setBatch(getArguments().getParcelable("param_batch"));
            // In edit mode the name, code, students and create views are removed, because
            // UpdateBatchActivity provides its own name field and update button.
            for (int id : new int[]{R.id.et_batch_name, R.id.et_batch_code, R.id.fl_students, R.id.btn_create_batch}) view.findViewById(id).setVisibility(View.GONE);
        }
        // a batch duplicated from another ("PARAM_BATCH_CODE") takes the students picked from that one
        String from = requireActivity().getIntent().getStringExtra("PARAM_BATCH_CODE");
        // The check on savedInstanceState keeps a recreated fragment from adding a second picker,
        // since the child fragment manager restores the first one.
        if (from != null && savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("PARAM_BATCH_CODE", from);
            SelectStudentsFragment pick = new SelectStudentsFragment();
            pick.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.fl_students, pick).commit();
        }
        // Categories are requested in both create and edit mode.
        presenter.loadBatchCategories();
    }

    @Override
    public void bindViews(View view) {
        etName = view.findViewById(R.id.et_batch_name);
        etCode = view.findViewById(R.id.et_batch_code);
        tvCodeError = view.findViewById(R.id.tv_batch_code_error);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text asks for a fresh check, so typing "AB" checks "A"
                // and then "AB". Clearing the field sends no check, and the error line keeps its
                // last state.
                if (s.length() > 0) presenter.checkBatchCode(s.toString());
            }
        });
        rgCategories = view.findViewById(R.id.rg_batch_categories);
        tvCourse = view.findViewById(R.id.tv_batch_course);
        tvSubject = view.findViewById(R.id.tv_batch_subject);
        // The chosen category's id and the presenter's known courses go to SelectActivity, which
        // lists them from "PARAM_ITEMS"; a category must have been chosen before this is tapped.
        tvCourse.setOnClickListener(v -> startActivityForResult(SelectActivity.getInstance(requireContext(), SelectActivity.TYPE_COURSE,
                presenter.getCategory().getId(), presenter.getCourses()), REQUEST_COURSE));
        tvSubject.setOnClickListener(v -> {
            Intent select = SelectActivity.getInstance(requireContext(), SelectActivity.TYPE_SUBJECT, course.getId(), presenter.getSubjects());
            // Only in edit mode does SelectActivity receive a batch id, which it passes on when a
            // new subject is added.
            if (presenter.getBatch() != null) select.putExtra("PARAM_BATCH_ID", presenter.getBatch().getBatchId());
            startActivityForResult(select, REQUEST_SUBJECT);
        });
        Button create = view.findViewById(R.id.btn_create_batch);
        create.setOnClickListener(v -> {
            BatchBaseModel batch = new BatchBaseModel();
            batch.setName(etName.getText().toString());
            batch.setBatchCode(etCode.getText().toString());
            // The created date comes from the presenter's start date; the 'Z' in the pattern is a
            // literal character, not a zone conversion.
            batch.setCreatedDate(DateFormatUtils.INSTANCE.formatDate(presenter.getStartDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            batch.setSubjects(getChosenSubjects());
            // The student picker exists only when duplicating; otherwise an empty student list is
            // sent.
            SelectStudentsFragment pick = (SelectStudentsFragment) getChildFragmentManager().findFragmentById(R.id.fl_students);
            ((CreateBatchActivity) requireActivity()).createBatch(batch, pick == null ? new ArrayList<>() : pick.getSelectedStudents(), null);
        });
    }

    /** The subject picked (of the course picked), or null when none was. */
    public ArrayList<NameId> getChosenSubjects() {
        // Wraps the single picked subject in a one-element list. Returning null means no subject
        // was picked, and UpdateBatchActivity then keeps the batch's existing subjects.
        if (presenter.getSubject() == null) return null;
        ArrayList<NameId> subjects = new ArrayList<>();
        subjects.add(presenter.getSubject());
        return subjects;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        NameId picked = data.getParcelableExtra("PARAM_SELECTED_ITEM");
        if (requestCode == REQUEST_COURSE) {
            // A new course makes the old subject invalid, so the subject is cleared in both the
            // presenter and the view before subjects for the new course are loaded.
            course = picked;
            tvCourse.setText(picked.getName());
            presenter.setSubject(null);
            tvSubject.setText(null);
            presenter.loadSubjects(picked, true);
        } else if (requestCode == REQUEST_SUBJECT) {
            presenter.setSubject(picked);
            tvSubject.setText(picked.getName());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view goes away so the presenter stops reaching views that are gone.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showSubjects() {
        // The subject picker becomes tappable only once subjects have loaded; showSubjectsError
        // turns it off again.
        tvSubject.setEnabled(true);
    }

    @Override
    public void showCourses() {
        tvCourse.setEnabled(true);
    }

    /** The categories as choices; choosing one loads its courses. */
    @Override
    public void showBatchCategories() {
        // Clearing first lets repeated calls rebuild the group without duplicate buttons. A null
        // category list leaves the group empty.
        rgCategories.removeAllViews();
        if (presenter.getBatchCategories() == null) return;
        for (NameId category : presenter.getBatchCategories()) {
            RadioButton choice = new RadioButton(requireContext());
            choice.setText(category.getName());
            // Choosing a category resets the course, the subject and their labels, and disables
            // the subject picker until subjects for a new course have loaded.
            choice.setOnClickListener(v -> {
                presenter.setCategory(category);
                course = null;
                presenter.setSubject(null);
                tvCourse.setText(null);
                tvSubject.setText(null);
                tvSubject.setEnabled(false);
                presenter.loadCourses(category, true);
            });
            rgCategories.addView(choice);
        }
    }

    @Override
    public void showSubjectsError() {
        tvSubject.setEnabled(false);
    }

    @Override
    public void showCoursesError() {
        tvCourse.setEnabled(false);
    }

    @Override
    public void setBatchCodeValidity(boolean showError, boolean batchCodeAvailable) {
        // Only showError decides whether the error line is shown.
        tvCodeError.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
}
