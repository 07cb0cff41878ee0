/*
 * Adds no methods to PresenterView; it only binds the view type to SessionView.
 */
package app.ui.student.cms.question;

import app.ui.base.SessionView;

import app.ui.base.PresenterView;

public interface QuestionMvpPresenter<V extends SessionView>  extends PresenterView<V>{

}
