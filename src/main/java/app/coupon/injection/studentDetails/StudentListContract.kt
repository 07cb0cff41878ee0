/*
 * Presenter contract for paged student fetches, with loading and has-next state.
 */
package app.coupon.injection.studentDetails

import app.ui.base.PresenterView

interface StudentListContract<V : StudentListView> : PresenterView<V> {
    fun fetchStudents(reset: Boolean, search: String?)

    fun isLoading(): Boolean

    fun hasNext(): Boolean
}
