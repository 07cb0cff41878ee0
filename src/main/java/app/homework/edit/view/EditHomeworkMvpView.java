/*
 * Callbacks for the edit screen: loaded homework details and a completed update.
 */
package app.homework.edit.view;

import co.valmera.app.data.model.homework.AssignmentDetail;

import app.ui.base.SessionView;

public interface EditHomeworkMvpView extends SessionView { 

	void showHomeworkUpdated();

	void showHomeworkDetails(AssignmentDetail data);

}
