/*
 * Callbacks that AttendancePresenterImpl calls on the ui scheduler after a request finishes:
 * closing or refreshing screens, showing history, clearing topic input and reporting the SMS flag.
 */
package app.attendance;

import co.valmera.app.data.model.attendance.AttendanceItemModel;

import app.ui.base.SessionView;

public interface AttendanceView extends SessionView
{
    void onSmsSent(boolean isSmsSent);

    void onAttendanceUpdated(boolean smsStatus);

    void onTopicUpdated();

    void finishAttendance();

    void closeTopicDialog();

    void showAttendanceHistory(AttendanceItemModel attendanceItemModel);

    void closeAttendanceHistory();

    void refreshAttendanceList();

    void clearTopicInput();
}
