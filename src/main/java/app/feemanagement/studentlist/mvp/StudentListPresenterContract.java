/*
 * Presenter operations the student-list screen uses: setting a filter, paged student loads with
 * their loading state, batch loading and paging reset.
 */
package app.feemanagement.studentlist.mvp;

import app.ui.base.PresenterView;

public interface StudentListPresenterContract <V extends StudentListView> extends PresenterView<V> {



  void setFilter(String ids);

  void loadStudents(String ids);

  int getStudentCount();

  boolean isLoading();

  boolean hasMorePages();

  void setLoading(boolean loading);

  void loadBatches();

    void resetPagination();
}
