/*
 * Callbacks the detail presenter drives with results: the homework itself, batches of students
 * with the clear flag passed through, and outcomes of deletes and status changes.
 */
package app.homework.detail;

import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel;

import app.ui.base.SessionView;

public interface HomeworkDetailMvpView extends SessionView { 

	void showStudentsError();

	void showDeleteSuccess();

	void showStatusChanged();

	void showStatusChangeFailed();

	void showStudents(boolean clear, AssignmentStudentDetailsModel data);

	void showStudentsLoaded(boolean sendSms);

	void showHomeworkDetails(AssignmentDetail data);

}
