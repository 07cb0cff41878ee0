/*
 * Presenter contract for home screens that only narrows PresenterView to HomeView types.
 */
package app.dashboard.viewmodel;

import app.ui.base.PresenterView;

public interface HomeMvpPresenter<V extends HomeView> extends PresenterView<V> {
}
