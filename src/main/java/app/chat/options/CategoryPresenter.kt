/*
 * Presenter contract: load categories, optionally scoped by already-selected ones, and save a
 * final selection.
 */
package app.chat.options

import app.ui.base.PresenterView
import co.valmera.app.data.model.chatV2.Category

interface CategoryPresenter<V : CategoryView> : PresenterView<V> {
    fun fetchCategories(selectedCategory : HashSet<Category> = HashSet(0))
    fun saveSelectedCategories(selectedItems: HashSet<Category>)



}
