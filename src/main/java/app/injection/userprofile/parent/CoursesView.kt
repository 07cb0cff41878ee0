/*
 * Callbacks CoursesPresenter uses, beyond SessionView, to show loaded courses or the empty state.
 */
package app.injection.userprofile.parent

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.course.CoursesTabResponse

interface CoursesView: SessionView {
    fun displayCourses(data: CoursesTabResponse.Data.ResponseData?)
    fun showEmptyState5()
}
