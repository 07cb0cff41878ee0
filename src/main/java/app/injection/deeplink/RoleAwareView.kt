/*
 * Contract for reading the user's role flags and reporting a tracked event.
 */
package app.injection.deeplink

import app.ui.base.SessionView
import app.ui.base.PresenterView

interface RoleAwareView<V : SessionView> : PresenterView<V> {
    val isTutor: Boolean
    val isStudent: Boolean
    val isParent: Boolean

    fun trackEvent(jsonString: String)
}
