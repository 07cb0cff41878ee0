package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;

public class AssignmentStudentDetailsModel extends BaseResponseModel {
}
