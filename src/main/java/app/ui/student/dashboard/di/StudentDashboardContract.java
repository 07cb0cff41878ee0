/*
 * Declares the dashboard presenter's operations: load dashboard details, load one batch's tests,
 * and format a timestamp.
 */
package app.ui.student.dashboard.di;

import app.ui.base.PresenterView;

public interface StudentDashboardContract<V extends StudentDashboardView> extends PresenterView<V> {

    void fetchBatchTests(String batchCode);

    String formatDateTime(String dateTime);

    void fetchDashboardDetails();
}
