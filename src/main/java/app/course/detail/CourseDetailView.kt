/*
 * Screen callbacks for showing course detail, a finished purchase, or an error message.
 */
package app.course.detail

import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.course.CourseDetailModel

interface CourseDetailView : SessionView {
    fun showCourseDetail(courseDetail: CourseDetailModel)
    fun showPurchaseSuccess()
    fun showError(message: String?)
}
