/*
 * Callbacks the student-list presenter drives: one page of students per call, and the whole batch
 * model as returned.
 */
package app.feemanagement.studentlist.mvp;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface StudentListView extends SessionView {

  void showStudents(ArrayList<StudentBaseModel> studentsList);

  void showBatches(TotalBatchesModel model);
}
