/*
 * Declares the course list presenter contract: a paged course fetch with a search query and three
 * optional parameter maps, filter and category fetches, and reads of the loading and more-pages
 * flags.
 */
package app.videostore.filter

import app.ui.base.PresenterView
import app.ui.base.SessionView

import java.util.ArrayList
import java.util.HashMap

interface CourseListPresenter<V : SessionView> : PresenterView<V> {
    fun fetchCourses(clearForSearch: Boolean,
                     query: String?,
                     queryMap : HashMap<String, String>?,
                     filterQueryMap: HashMap<String, String>?,
                     sortQueryMap: HashMap<String, String>?)

    fun fetchFilters(catId: Int)
    fun fetchCategories(categories: ArrayList<String>)
    fun getLoading(): Boolean
    fun getHasMore(): Boolean
}
