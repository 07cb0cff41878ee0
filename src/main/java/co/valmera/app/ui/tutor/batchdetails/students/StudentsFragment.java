/*
 * onViewCreated injects and attaches the presenter, reads the batch code, type and optional course
 * id from the arguments, wires the views and loads the first page. Pages arrive through
 * showStudents, which appends to the students list and to the adapter's labels in step, so a row's
 * position is its index in students. refreshList resets the presenter's paging and both lists
 * before fetching again. It runs on pull-to-refresh, after a join request is answered, and when
 * the student details screen returns RESULT_OK. Scrolling to the last row fetches the next page
 * while the presenter reports more data and no load in flight.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tutor.students.StudentListPresenter;
import app.tutor.students.StudentListView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

/**
 * A batch's students of one type (current or requested), or a course's ("PARAM_COURSE_ID"), 20 a page; a requested
 * student is accepted on tap and rejected on a long press, a current one opens their details.
 */
public class StudentsFragment extends BaseFragment implements StudentListView {
    /** Implemented by the activity that hosts the batch's tabs. */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Request code for StudentDetailsActivity, matched in onActivityResult.
     */
    private static final int REQUEST_STUDENT = 1;
    public StudentListPresenter<StudentListView> presenter;
    private SwipeRefreshLayout swipe;
    private ArrayAdapter<String> adapter;
    /**
     * Runs parallel to the adapter's labels; taps index into it by position.
     */
    private final java.util.ArrayList<StudentBaseModel> students = new java.util.ArrayList<>();
    private String batchCode;
    private String type;
    private int courseId;

    public static StudentsFragment newInstance(String batchCode, String type) {
        Bundle args = new Bundle();
        args.putString("PARAM_BATCH_CODE", batchCode);
        args.putString("PARAM_STUDENTS_TYPE", type);
        StudentsFragment fragment = new StudentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectStudentsFragment(this);
        presenter.attachPresenter(this);
        batchCode = requireArguments().getString("PARAM_BATCH_CODE");
        type = requireArguments().getString("PARAM_STUDENTS_TYPE");
        // -1 when the argument is absent. fetch treats only values above 0 as a course, so 0 or -1
        // means the batch's list.
        courseId = requireArguments().getInt("PARAM_COURSE_ID", -1);
        bindViews(view);
        refreshList();
    }

    @Override
    public void bindViews(View view) {
        swipe = view.findViewById(R.id.swipe_students);
        // Pull-to-refresh starts over from the first page.
        swipe.setOnRefreshListener(this::refreshList);
        ListView list = view.findViewById(R.id.lv_students);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // For "requested", a tap accepts that student's join request (accept true, all false). For
        // any other type, including null, it opens the student's details for a result.
        list.setOnItemClickListener((parent, v, position, id) -> {
            if ("requested".equals(type)) presenter.updateJoinRequest(batchCode, students.get(position).getStudentId(), true, false);
            else startActivityForResult(new Intent(requireContext(), StudentDetailsActivity.class)
                    .putExtra("PARAM_STUDENT_ID", (int) students.get(position).getStudentId()).putExtra("PARAM_BATCH_CODE", batchCode), REQUEST_STUDENT);
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            if ("requested".equals(type)) presenter.updateJoinRequest(batchCode, students.get(position).getStudentId(), false, false);
            // Returns true only for requested students, marking the long press as handled; for
            // other types it reports the press as unhandled.
            return "requested".equals(type);
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Fires when the last visible row is the last loaded one. Example: first 10,
                // visible 10 and total 20 trigger a fetch, while total 0 never does. The hasMore
                // and isLoading checks stop repeated calls during a scroll.
                if (total > 0 && first + visible == total && presenter.hasMore() && !presenter.isLoading()) fetch();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, so backing out of the details screen keeps the current list.
        if (requestCode == REQUEST_STUDENT && resultCode == Activity.RESULT_OK) refreshList();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached together with the view, because its callbacks touch swipe and
        // adapter, which belong to this view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void refreshList() {
        // Paging is reset and both lists cleared before the fetch, so the first page is not
        // appended to old rows.
        presenter.resetPagination();
        students.clear();
        adapter.clear();
        fetch();
    }

    private void fetch() {
        // Course students take precedence whenever a positive course id was given.
        if (courseId > 0) presenter.fetchCourseStudents(courseId, type);
        else presenter.fetchStudentList(batchCode, type);
    }

    @Override
    public void showStudents(StudentListModel.StudentList studentList) {
        for (StudentBaseModel student : studentList.getStudents()) {
            students.add(student);
            // Falls back to the student id when no name is set; each add notifies the ListView.
            adapter.add(student.getName() != null ? student.getName() : String.valueOf(student.getStudentId()));
        }
    }

    @Override
    public Integer isActive() {
        return null;
    }

    @Override
    public void showJoinResult(boolean isAccepted, boolean isAllAccepted) {
        // Both outcomes reload from the first page, so the list shows the server's state after the
        // change.
        refreshList();
    }

    @Override
    public void hideLoading() {
        // Both loading callbacks stop the pull-to-refresh spinner.
        swipe.setRefreshing(false);
    }

    @Override
    public void hideLoader() {
        swipe.setRefreshing(false);
    }
}
