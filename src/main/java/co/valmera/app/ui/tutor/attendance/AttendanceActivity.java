/*
 * Records attendance for one batch on one date and class. An unmarked class shows the batch's
 * students as a multiple-choice list, and the button sends a new mark together with the topic. For
 * a marked class (PARAM_EVENT with marked equal to 1), the presenter is first asked for its
 * history, which showAttendanceHistory puts into an AttendanceFragment sheet in place of the list.
 * The button then sends the sheet's marks as an update, plus a topic update when the topic text
 * has changed. onAttendanceUpdated and finishAttendance set RESULT_OK and close the screen.
 */
package co.valmera.app.ui.tutor.attendance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import app.attendance.AttendancePresenter;
import app.attendance.AttendanceView;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.AttendanceItemModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Marks (or, once marked, updates) a batch's attendance for a date and class: a tick per present student. A marked class
 * shows its earlier marks and topic, on the sheet (AttendanceFragment) where a long press edits a student's remark.
 */
public class AttendanceActivity extends BaseActivity implements AttendanceView {
    public AttendancePresenter<AttendanceView> presenter;
    private BatchList batch;
    private Timing timing;
    private String date;
    private ListView list;
    private EditText etTopic;
    private CheckBox cbSms;
    /**
     * The topic as loaded with the history. It stays null until then and is compared with the
     * edited text to decide whether to send a topic update.
     */
    private String markedTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        getActivityComponent().injectAttendanceActivity(this);
        presenter.attachPresenter(this);
        batch = getIntent().getParcelableExtra("param_batch_details");
        timing = getIntent().getParcelableExtra("PARAM_EVENT");
        date = getIntent().getStringExtra("PARAM_DATE");
        list = findViewById(R.id.lv_attendance_students);
        etTopic = findViewById(R.id.et_topic);
        cbSms = findViewById(R.id.cb_send_sms);
        ArrayList<String> names = new ArrayList<>();
        ArrayList<StudentBaseModel> students = batch.getStudents() != null ? batch.getStudents() : new ArrayList<>();
        // A student with no name is listed by id, so list positions line up with students by
        // index.
        for (StudentBaseModel s : students) names.add(s.getName() != null ? s.getName() : String.valueOf(s.getStudentId()));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.btn_mark_attendance).setOnClickListener(v -> {
            AttendanceFragment sheet = (AttendanceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_attendance_sheet);
            JsonArray marks = sheet != null ? sheet.getAttendanceJson() : new JsonArray();
            // Runs only when no sheet is shown, adding one entry per student. For example, three
            // students with rows 0 and 2 ticked give isPresent values of 1, 0, 1.
            for (int i = 0; sheet == null && i < students.size(); i++) {
                JsonObject mark = new JsonObject();
                mark.addProperty("studentId", students.get(i).getStudentId());
                mark.addProperty("isPresent", list.isItemChecked(i) ? 1 : 0);
                marks.add(mark);
            }
            String topic = etTopic.getText().toString();
            // A topic update goes out only for a marked class whose text differs from the loaded
            // topic. A null loaded topic counts as empty, so an empty box sends no update.
            if (isMarked() && !topic.equals(markedTopic == null ? "" : markedTopic)) presenter.updateTopic(batch.getBatchId(), date, topic, classId());
            // A marked class sends an update and any other class sends a new mark with the topic;
            // both carry the SMS choice and the class id.
            if (isMarked()) presenter.updateAttendance(batch.getBatchId(), date, marks, cbSms.isChecked(), classId());
            else presenter.markAttendance(batch.getBatchId(), date, marks, cbSms.isChecked(), classId(), etTopic.getText().toString());
        });
        // A marked class loads its history, and until it arrives the button sends the plain list.
        if (isMarked()) presenter.fetchAttendanceHistory(batch.getBatchId(), date, classId());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private boolean isMarked() {
        // A class counts as marked only when the event's marked flag is exactly 1; a missing event
        // or flag means not marked.
        return timing != null && timing.getMarked() != null && timing.getMarked() == 1;
    }

    private int classId() {
        // Returns -1 when the event or its class id is missing.
        return timing != null && timing.getClassId() != null ? timing.getClassId() : -1;
    }

    @Override
    public void onSmsSent(boolean isSmsSent) {
    }

    @Override
    public void onAttendanceUpdated(boolean smsStatus) {
        finishAttendance();
    }

    @Override
    public void onTopicUpdated() {
    }

    @Override
    public void finishAttendance() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void closeTopicDialog() {
    }

    /** The class as marked: its topic, and its sheet of marks and remarks in place of the plain list. */
    @Override
    public void showAttendanceHistory(AttendanceItemModel attendanceItemModel) {
        if (attendanceItemModel == null) return;
        markedTopic = attendanceItemModel.getTopicName();
        etTopic.setText(markedTopic);
        list.setVisibility(View.GONE);
        findViewById(R.id.fl_attendance_sheet).setVisibility(View.VISIBLE);
        AttendanceFragment sheet = new AttendanceFragment();
        // commitNow runs the transaction at once, so the sheet is already in the fragment manager
        // when the mark button looks for it and when its marks are handed over next.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_attendance_sheet, sheet).commitNow();
        // Null lists become empty, and a missing attendance id becomes -1.
        sheet.setAttendance(attendanceItemModel.getStudents() != null ? attendanceItemModel.getStudents() : new ArrayList<>(),
                batch.getStudents() != null ? batch.getStudents() : new ArrayList<>(), attendanceItemModel.getAttendanceId() != null ? attendanceItemModel.getAttendanceId() : -1, batch.getBatchId(), classId());
    }

    @Override
    public void closeAttendanceHistory() {
    }

    @Override
    public void refreshAttendanceList() {
    }

    @Override
    public void clearTopicInput() {
        etTopic.setText("");
    }
}
