/*
 * Receives the fetched tutor dashboard model, on top of SessionView's callbacks.
 */
package app.tutor.dashboard;

import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;

import app.ui.base.SessionView;

public interface DashboardMvpView extends SessionView {

    void showDashboard(TutorDashboardModel tutorDashboardModel);

}
