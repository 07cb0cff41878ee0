/*
 * Callback through which the course list reports which course was tapped.
 */
package app.courses.tab

import co.valmera.app.data.model.videostore.course.CourseBaseModel

interface CourseClickListener {
    fun onCourseClick(course: CourseBaseModel)
}
