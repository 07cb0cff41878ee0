/*
 * Shows the students of an existing batch in a multiple-choice list so some can be copied into a
 * new batch. The batch code comes from the arguments and goes to the presenter, which supplies the
 * list through showStudents. `students` runs parallel to the list rows, so getSelectedStudents
 * maps checked row positions back to student objects.
 */
package co.valmera.app.ui.tutor.createbatch.selectstudents;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;
import app.ui.tutor.selectstudents.SelectStudentsMvpPresenter;
import app.ui.tutor.selectstudents.SelectStudentsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;

import java.util.ArrayList;

/** Picks students of an existing batch ("PARAM_BATCH_CODE") for the batch being created. */
public class SelectStudentsFragment extends BaseFragment implements SelectStudentsMvpView {
    public SelectStudentsMvpPresenter<SelectStudentsMvpView> presenter;
    /**
     * The row at position i shows students.get(i).
     */
    private final ArrayList<StudentBaseModel> students = new ArrayList<>();
    private ListView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectSelectStudentsFragment(this);
        presenter.attachPresenter(this);
        bindViews(view);
        // requireArguments throws when no arguments were set; BatchInfoFragment always sets them
        // before adding this fragment.
        presenter.fetchStudentList(requireArguments().getString("PARAM_BATCH_CODE"));
    }

    @Override
    public void bindViews(View view) {
        list = view.findViewById(R.id.lv_students);
        // In multiple-choice mode the ListView itself records which rows are checked, and
        // getSelectedStudents reads that record.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public ArrayList<StudentBaseModel> getSelectedStudents() {
        ArrayList<StudentBaseModel> selected = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // Walks every student and keeps those whose row is checked. For example, with three
        // students and rows 0 and 2 checked, it returns the first and third. Before the list loads
        // it returns an empty list.
        for (int i = 0; i < students.size(); i++) if (checked.get(i)) selected.add(students.get(i));
        return selected;
    }

    @Override
    public void showStudents(StudentListModel.StudentList studentList) {
        students.clear();
        students.addAll(studentList.getStudents());
        ArrayList<String> names = new ArrayList<>();
        // A student with no name is shown by its id as text.
        for (StudentBaseModel s : students) names.add(s.getName() != null ? s.getName() : String.valueOf(s.getStudentId()));
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    /**
     * No loading indicator is shown here.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
