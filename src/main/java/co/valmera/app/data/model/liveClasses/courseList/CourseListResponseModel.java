package co.valmera.app.data.model.liveClasses.courseList;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CourseListResponseModel extends BaseResponseModel {
}
