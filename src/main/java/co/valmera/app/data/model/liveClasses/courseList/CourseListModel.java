package co.valmera.app.data.model.liveClasses.courseList;

public class CourseListModel {
}
