/*
 * Single-method callback that receives a StudentBaseModel when one is selected.
 */
package app.tutor.students;

import co.valmera.app.data.model.base.StudentBaseModel;

public interface StudentSelectionListener {

    public void onStudentSelected(StudentBaseModel studentBaseModel);
}
