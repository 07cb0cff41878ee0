/*
 * View callbacks for attendance actions: showing an error message and reacting to a saved remark.
 */
package attendance.mark;

import app.ui.base.SessionView;

public interface AttendanceActionView extends SessionView {

    void showError(String msgResId);

    void onRemarkUpdated();
}
