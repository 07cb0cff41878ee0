/*
 * Response wrapper whose data field holds one AssignmentDetail, or null when the body lacks it.
 */
package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;

public class AssignmentDetailModel extends BaseResponseModel {
    private AssignmentDetail data;

    public AssignmentDetail getData() {
        return data;
    }
}
