package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.batch.info.BatchInfoView;
import app.batch.info.BatchInfoView2;
import app.ui.base.BaseFragment;
import app.util.DateUtils2;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import java.util.ArrayList;

/** The new batch's name and code (the code checked as typed), and its students when duplicating; sends them to CreateBatchActivity. */
public class BatchInfoFragment extends BaseFragment implements BatchInfoView2 {
    public BatchInfoView<BatchInfoView2> presenter;
    private EditText etName;
    private EditText etCode;
    private TextView tvCodeError;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectBatchInfoFragment(this);
        presenter.attachPresenter(this);
        bindViews(view);
        // a batch duplicated from another ("PARAM_BATCH_CODE") takes the students picked from that one
        String from = requireActivity().getIntent().getStringExtra("PARAM_BATCH_CODE");
        if (from != null && savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("PARAM_BATCH_CODE", from);
            SelectStudentsFragment pick = new SelectStudentsFragment();
            pick.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.fl_students, pick).commit();
        }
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
                if (s.length() > 0) presenter.checkBatchCode(s.toString());
            }
        });
        Button create = view.findViewById(R.id.btn_create_batch);
        create.setOnClickListener(v -> {
            BatchBaseModel batch = new BatchBaseModel();
            batch.setName(etName.getText().toString());
            batch.setBatchCode(etCode.getText().toString());
            batch.setCreatedDate(DateUtils2.INSTANCE.formatDate(presenter.getStartDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            SelectStudentsFragment pick = (SelectStudentsFragment) getChildFragmentManager().findFragmentById(R.id.fl_students);
            ((CreateBatchActivity) requireActivity()).createBatch(batch, pick == null ? new ArrayList<>() : pick.getSelectedStudents(), null);
        });
    }

    @Override
    public void onDestroyView() {
        presenter.hideLoading();
        super.onDestroyView();
    }

    @Override
    public void showSubjects() {
    }

    @Override
    public void showCourses() {
    }

    @Override
    public void showBatchCategories() {
    }

    @Override
    public void showSubjectsError() {
    }

    @Override
    public void showCoursesError() {
    }

    @Override
    public void setBatchCodeValidity(boolean showError, boolean batchCodeAvailable) {
        tvCodeError.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
}
