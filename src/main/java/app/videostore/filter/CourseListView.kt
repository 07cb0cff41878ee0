/*
 * Declares the callbacks through which the presenter hands back results: filters, a page of
 * courses with the clearForSearch flag it was requested with, and a possibly null category list.
 */
package app.videostore.filter

import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.CourseListModel

import app.filters.generic.GenericFiltersModel
import app.ui.base.SessionView

import java.util.ArrayList

interface CourseListView : SessionView{
    fun showFilters(genericFiltersModel: GenericFiltersModel)
    fun showCourses(clearForSearch: Boolean, courseListModel: CourseListModel)
    fun showCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
}
