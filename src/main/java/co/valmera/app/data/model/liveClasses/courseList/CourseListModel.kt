package co.valmera.app.data.model.liveClasses.courseList

open class CourseListModel
