/*
 * Contract for loading online courses page by page, with optional search, banner redirect, filter
 * and category arguments. It also reports the loading state and whether more pages remain.
 */
package app.courses.tab

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface OnlineCoursesPresenter<V : SessionView> : PresenterView<V> {
    fun getOnlineCourses(isRefresh: Boolean, query: String?, forBannerRedirect: String? = null, bannerCategoryId: Int? = null, filters: HashSet<Int> = hashSetOf(), categories: HashSet<Int> = hashSetOf())
    fun isLoading(): Boolean
    fun setLoading9(isLoading: Boolean)
    fun hasMore(): Boolean
}
