/*
 * Results the sub-category presenter delivers: a category list that may be null, the sub-category
 * list returned after a creation, and error messages.
 */
package app.ui.categories.subcategory

import app.ui.base.SessionView
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel

interface SubCategoryView : SessionView {
    fun showCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun showSubCategories(subCategories: ArrayList<NameId>)
    fun showError(message: String?)
}
