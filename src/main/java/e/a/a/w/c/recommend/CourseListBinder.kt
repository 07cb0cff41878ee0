package e.a.a.w.c.recommend

import app.ui.base.SessionView
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel

/**
 * View of the bundle recommendation screen: receives the courses recommended with a course.
 */
interface CourseListBinder : SessionView {
    fun showBundle(bundle: BaseBundleModel)
}
