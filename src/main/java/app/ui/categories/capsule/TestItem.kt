package app.ui.categories.capsule

import app.ui.base.SessionView

/**
 * View of the edit-course screen: told when the server has saved the course, or why not.
 */
interface TestItem : SessionView {
    fun onCourseUpdated(message: String?)
    fun showError(message: String?)
}
