/*
 * Declares the student list presenter contract: paging state that callers read before asking for
 * another page, fetching students of a batch or a course, and actions that remove, activate or
 * deactivate a student or answer join requests.
 */
package app.tutor.students;

import app.ui.base.PresenterView;

public interface StudentListPresenter<V extends StudentListView> extends PresenterView<V> {

    boolean hasMore();

    boolean isLoading();

    void setHasMore(boolean value);

    void resetPagination();

    void fetchStudentList(String batchCode, String studentsType);

    void deleteStudent(int studentId, String batchCode);

    void updateStudentStatus(int studentId, String batchCode, int isActive);

    void updateJoinRequest(String batchCode, int studentId, boolean isAccepted, boolean isAllAccepted);

    void setBatchCode(String value);

    String getBatchCode();

    void fetchCourseStudents(int courseId, String studentsType);

    boolean isCurrentUser(int studentId);
}
