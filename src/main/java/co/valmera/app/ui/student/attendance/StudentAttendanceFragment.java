/*
 * Lists a student's attendance in one batch, page by page, and lets each class be rated.
 * onViewCreated reads the batch id and the student from the arguments, hands the student and
 * today's calendar to the presenter, binds the list and asks for the first page. The presenter
 * answers through showAttendance, which either appends rows or replaces them on a fresh load.
 * Scrolling to the end asks for the next page. A tap opens a feedback sheet; its result is stored
 * on that row and submitted, and onFeedbackSaved then reloads everything.
 */
package co.valmera.app.ui.student.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feedback.ui.PostFeedbackFragment;
import app.ui.attendance.AttendanceMvpPresenter;
import app.ui.attendance.AttendanceView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.attendance.StudentAttendanceModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;
import java.util.Calendar;

/** A student's attendance in a batch ("PARAM_BATCH_ID", "PARAM_STUDENT") for the current month, 30 a page; a tap on a class rates it. */
public class StudentAttendanceFragment extends BaseFragment implements AttendanceView {
    public AttendanceMvpPresenter<AttendanceView> presenter;
    private ArrayAdapter<String> adapter;
    /**
     * Runs parallel to the adapter's rows: index i here is the row at position i, which the click
     * listener depends on.
     */
    private final ArrayList<StudentAttendance> attendances = new ArrayList<>();
    private int batchId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectStudentAttendanceFragment(this);
        presenter.attachPresenter(this);
        // getInt yields 0 when the key is missing, and requireArguments throws if the fragment has
        // no arguments at all.
        batchId = requireArguments().getInt("PARAM_BATCH_ID");
        StudentBaseModel student = requireArguments().getParcelable("PARAM_STUDENT");
        presenter.setStudent(student);
        presenter.setCalendar(Calendar.getInstance());
        bindViews(view);
        presenter.fetchAttendance(batchId, true);
    }

    @Override
    public void bindViews(View view) {
        ListView list = view.findViewById(R.id.lv_students);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            StudentAttendance attendance = attendances.get(position);
            // isPresent is a boxed Integer, so it is checked for null before the comparison; only
            // a value of 1 counts as present.
            PostFeedbackFragment sheet = PostFeedbackFragment.newInstance(attendance, attendance.getIsPresent() != null && attendance.getIsPresent() == 1);
            sheet.setListener((rating, feedbackText) -> {
                attendance.setRating(rating);
                attendance.setFeedback(feedbackText);
                presenter.submitFeedback(batchId, attendance);
                sheet.dismiss();
            });
            sheet.show(getChildFragmentManager(), PostFeedbackFragment.TAG);
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Example: 30 rows with 8 visible from row 22 gives 22 + 8 = 30, so the last row
                // is showing and the next page is requested, unless a load is already running or
                // no pages remain. The total > 0 test skips an empty list.
                if (total > 0 && first + visible == total && presenter.canLoadMore() && !presenter.isLoading()) {
                    presenter.fetchAttendance(batchId, false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showAttendance(StudentAttendanceModel.AttendanceData attendanceData, boolean newAttendance) {
        // A first-page load clears the old rows before anything is added, even when the response
        // turns out to be empty.
        if (newAttendance) {
            adapter.clear();
            attendances.clear();
        }
        if (attendanceData == null || attendanceData.getStudentAttendances() == null) return;
        attendances.addAll(attendanceData.getStudentAttendances());
        for (StudentAttendance attendance : attendanceData.getStudentAttendances()) adapter.add(attendance.getTopicName());
    }

    @Override
    public void onFeedbackSaved() {
        // Reloads from the first page, so the saved rating shows up and paging starts over.
        presenter.fetchAttendance(batchId, true);
    }
}
