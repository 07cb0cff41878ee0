package app.injection.userprofile.parent

import app.ui.base.PresenterView

/**
 * Presenter contract of the courses tab; results come back through CoursesView.
 */
interface CoursesMvpPresenter<V : CoursesView> : PresenterView<V> {
    fun fetchCourses(userId: Int?, tabCategory: Int?)
}
