/*
 * Response wrapper whose data holds an AssignmentStudentDetailsModel, which in turn holds the
 * students list.
 */
package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;

public class AssignmentStudentModel extends BaseResponseModel {
    private AssignmentStudentDetailsModel data;

    public AssignmentStudentDetailsModel getData() {
        return data;
    }
}
