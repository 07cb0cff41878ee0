/*
 * Callbacks the attendance presenter uses to hand back a page of attendance and to confirm
 * feedback.
 */
package app.ui.attendance;

import co.valmera.app.data.model.attendance.StudentAttendanceModel;

import app.ui.base.SessionView;

public interface AttendanceView extends SessionView {

    void showAttendance(StudentAttendanceModel.AttendanceData attendanceData, boolean newAttendance);

    void onFeedbackSaved();
}
