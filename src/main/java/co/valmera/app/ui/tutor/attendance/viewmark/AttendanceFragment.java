/*
 * Shows one class's attendance as a multiple-choice list, one row per student, and lets the tutor
 * tick presence and set remarks. setAttendance stores two lists: the marks as handed in, and
 * editable copies of them; ticks and remarks change only the copies. The presenter turns the
 * copies into JSON for sending, or compares them with the handed-in marks to find what changed,
 * and each remark is also sent to it at once. The sheet can be handed over before or after the
 * view exists, and whichever step comes second draws it.
 */
package co.valmera.app.ui.tutor.attendance.viewmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseFragment;

import attendance.mark.AttendanceActionView;
import attendance.mark.AttendanceView;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.AttendanceItem;
import co.valmera.app.data.model.base.StudentBaseModel;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;

/** The marking sheet: a tick per present student; a long press edits that student's remark. */
public class AttendanceFragment extends BaseFragment implements AttendanceActionView {
    public AttendanceView<AttendanceActionView> presenter;
    /**
     * The handed-in items themselves, left unchanged here, kept as the base for
     * getChangedAttendance.
     */
    private final ArrayList<AttendanceItem> marked = new ArrayList<>();
    /**
     * The copies edited by the sheet; a row's position equals its index in this list.
     */
    private final ArrayList<AttendanceItem> items = new ArrayList<>();
    /**
     * Maps a student id to a name; students without a name are left out and shown by id.
     */
    private final HashMap<Integer, String> names = new HashMap<>();
    private ListView list;
    private int attendanceId;
    private int batchId;
    /**
     * Stays -1 until setAttendance gives a class id.
     */
    private int classId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectAttendanceFragment(this);
        presenter.attachPresenter(this);
        bindViews(view);
    }

    @Override
    public void bindViews(View view) {
        list = view.findViewById(R.id.lv_attendance_sheet);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The tap has already toggled the row's check, so the copy takes its new state: 1 when
        // ticked, 0 when not.
        list.setOnItemClickListener((parent, v, position, id) -> items.get(position).setPresent(list.isItemChecked(position) ? 1 : 0));
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            EditText input = new EditText(requireContext());
            new AlertDialog.Builder(requireContext()).setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // the sheet keeps the remark, so that an update of the marks sends it
                        items.get(position).setRemark(input.getText().toString());
                        // The remark is also sent straight to the presenter, together with this
                        // sheet's attendance, batch and class ids.
                        presenter.updateRemark(items.get(position).getStudentId(), attendanceId, input.getText().toString(), batchId, classId);
                    })
                    .show();
            // Returning true consumes the long press, so it doesn't also count as a tap and toggle
            // the tick.
            return true;
        });
        // a sheet handed over before the view was up
        if (!items.isEmpty()) showSheet();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /** Shows a marked (or new) sheet, a row by the student's name; what is shown now is what changes are measured against. */
    public void setAttendance(ArrayList<AttendanceItem> sheet, ArrayList<StudentBaseModel> students, int attendanceId, int batchId, int classId) {
        // Names accumulate across calls, and a later name for the same id replaces the earlier
        // one.
        for (StudentBaseModel student : students) if (student.getName() != null) names.put(student.getStudentId(), student.getName());
        this.attendanceId = attendanceId;
        this.batchId = batchId;
        this.classId = classId;
        marked.clear();
        items.clear();
        for (AttendanceItem item : sheet) {
            AttendanceItem copy = new AttendanceItem();
            copy.setStudentId(item.getStudentId());
            copy.setPresent(item.getIsPresent());
            copy.setRemark(item.getRemark());
            // The original goes to marked and the copy to items, so edits never touch the
            // handed-in objects.
            marked.add(item);
            items.add(copy);
        }
        if (list != null) showSheet();
    }

    private void showSheet() {
        ArrayList<String> rows = new ArrayList<>();
        for (AttendanceItem item : items) rows.add(names.containsKey(item.getStudentId()) ? names.get(item.getStudentId()) : String.valueOf(item.getStudentId()));
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, rows));
        // A row shows ticked only when its copy's isPresent is exactly 1.
        for (int i = 0; i < items.size(); i++) list.setItemChecked(i, items.get(i).getIsPresent() == 1);
    }

    public JsonArray getAttendanceJson() {
        return presenter.getAttendanceJson(items);
    }

    public JsonArray getChangedAttendance() {
        return presenter.getChangedAttendance(marked, items);
    }

    @Override
    public void showError(String msgResId) {
        Toast.makeText(requireContext(), msgResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemarkUpdated() {
    }
}
