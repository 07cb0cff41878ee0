/*
 * Screen contract the course presenter uses to show loaded course pages and error messages.
 */
package app.courses.tab

import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.course.CourseListModel

interface OnlineCoursesView : SessionView {
    fun showCourses(isRefresh: Boolean, courseList: CourseListModel.CourseList)
    fun showErrorMessage4(message: String?)
}
