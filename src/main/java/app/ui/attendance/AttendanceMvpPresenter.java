/*
 * Contract the attendance screen uses to drive paged attendance loading, feedback submission and
 * date formatting on its presenter.
 */
package app.ui.attendance;

import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.base.StudentBaseModel;

import app.ui.base.PresenterView;

import java.util.Calendar;

public interface AttendanceMvpPresenter<V extends AttendanceView> extends PresenterView<V> {
    void setStudent(StudentBaseModel studentBaseModel);

    String formatDate(String dateTime);

    /**
     * Must be set before fetchAttendance, whose request reads the month and year from this
     * calendar.
     */
    void setCalendar(Calendar calendar);

    Calendar getCalendar();

    void fetchAttendance(int batchId, boolean clear);

    boolean isLoading();

    void setLoading15(boolean loading);

    boolean canLoadMore();

    void submitFeedback(int batchId, StudentAttendance attendance);
}
