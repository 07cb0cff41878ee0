package app.ui.categories.capsule

import app.ui.base.PresenterView

/**
 * Presenter contract of the edit-course screen: saves a course's name, description and
 * subcategories.
 */
interface TestStore<V : TestItem> : PresenterView<V> {
    fun editCourse(courseId: Int, name: String, description: String?, subCategoryIds: List<Int>)
}
