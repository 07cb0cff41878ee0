/*
 * Presenter contract for the tutor dashboard: one fetch plus two string lookups.
 */
package app.tutor.dashboard;

import app.ui.base.PresenterView;

public interface DashboardMvpPresenter<V extends DashboardMvpView> extends PresenterView<V> {

  void loadDashboard();

  String getBatchName();

  String getInstituteName();

}
