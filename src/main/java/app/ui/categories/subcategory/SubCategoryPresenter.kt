/*
 * Declares the two sub-category actions: creating one under a category, and fetching categories.
 */
package app.ui.categories.subcategory

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface SubCategoryPresenter<V : SessionView> : PresenterView<V> {
    fun createSubCategory(categoryId: Int, name: String)

    fun fetchCategories(categoryId: Int)
}
