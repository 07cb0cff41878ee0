/*
 * Contract the homework detail screen calls: loading and deleting one homework, paging its
 * students with search and status filters, and changing the status of chosen student ids.
 */
package app.homework.detail;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface HomeworkDetailMvpPresenter<V extends HomeworkDetailMvpView> extends PresenterView<V> { 

	void fetchHomeworkDetails(int homeworkId, String batchCode);

	void deleteHomework(int homeworkId);

	boolean isStudentsLoading();

	boolean hasMoreStudents();

	void fetchStudents(boolean clear, int homeworkId, String search, String status);

	void changeStatus(ArrayList<Integer> ids, int homeworkId, boolean sendSms);

}
