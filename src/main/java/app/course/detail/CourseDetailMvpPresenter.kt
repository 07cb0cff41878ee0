/*
 * Presenter contract for a course screen: load its detail, purchase it, expose a course id.
 */
package app.course.detail

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface CourseDetailMvpPresenter<V : SessionView> : PresenterView<V> {

    val courseId: Int

    fun fetchCourseDetail(courseId: Int)

    fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long)
}
