/*
 * Contract for the presenter that adds courses and subjects and fetches fee structures; setIdKey
 * has to run before addSubject.
 */
package app.ui.tutor.selectitem;

import app.ui.base.PresenterView;

public interface SelectMvpPresenter<V extends SelectMvpView> extends PresenterView<V> {

    void setIdKey(String idKey);

    void addCourse(String courseName, int catId);

    void fetchStructures(int caretakerId);

    void addSubject(String subjectName, int courseId, int batchId, int instituteId);
}
