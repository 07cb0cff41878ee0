/*
 * View contract that adds showing a loaded category list to SessionView.
 */
package app.videostore.category

import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel

import app.ui.base.SessionView

interface CategoryView : SessionView {
    fun showCategories(categoryList: GetCategoryResponseModel.CategoryList)
}
