/*
 * Presenter contract for attendance screens: two methods turn AttendanceItem lists into JSON
 * arrays, one with only the changed entries and one with every entry, and updateRemark saves one
 * student's remark.
 */
package attendance.mark;

import co.valmera.app.data.model.attendance.AttendanceItem;

import com.google.gson.JsonArray;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface AttendanceView<V extends AttendanceActionView> extends PresenterView<V> {

    JsonArray getChangedAttendance(ArrayList<AttendanceItem> oldList, ArrayList<AttendanceItem> listResponse);

    JsonArray getAttendanceJson(ArrayList<AttendanceItem> listResponse);

    void updateRemark(int studentId, int attendanceId, String remarks, int batchId, int classId);
}
