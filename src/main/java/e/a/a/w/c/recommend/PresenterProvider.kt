package e.a.a.w.c.recommend

import app.ui.base.PresenterView

/**
 * Presenter contract of the bundle recommendation screen.
 */
interface PresenterProvider<V : CourseListBinder> : PresenterView<V> {
    fun fetchBundle(courseId: Int)
}
