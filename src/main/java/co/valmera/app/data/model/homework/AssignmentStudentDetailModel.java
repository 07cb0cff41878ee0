/*
 * Response wrapper carrying one AssignmentStudentDetail in data, handed back unchanged by getData.
 */
package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;

public class AssignmentStudentDetailModel extends BaseResponseModel {
    private AssignmentStudentDetail data;

    public AssignmentStudentDetail getData() {
        return data;
    }
}
