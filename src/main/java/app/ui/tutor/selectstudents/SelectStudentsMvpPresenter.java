/*
 * Contract for the presenter that loads the students of a batch code.
 */
package app.ui.tutor.selectstudents;

import app.ui.base.PresenterView;

public interface SelectStudentsMvpPresenter<V extends SelectStudentsMvpView> extends PresenterView<V> {

    void fetchStudentList(String batchCode);
}
