/*
 * Display callbacks that the dashboard presenter drives: one for the whole dashboard model and one
 * for a list of a batch's tests.
 */
package app.ui.student.dashboard.di;

import co.valmera.app.data.model.student.dashboard.StudentBatchTest;
import co.valmera.app.data.model.student.dashboard.StudentDashboard;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface StudentDashboardView extends SessionView {

    void showDashboard(StudentDashboard studentDashboard);

    void showBatchTests(ArrayList<StudentBatchTest> studentTests);
}
