package app.injection.userprofile.menu

import app.ui.base.PresenterView

/**
 * Loads and filters batches, courses and assignments for one profile tab.
 */
interface StudentBatchPresenterContract<V : BatchProgressView> : PresenterView<V> {

    fun fetchBatches(page: Int?, limit: Int?)

    /**
     * Null page or limit values are passed through as given.
     */
    fun applyFilter(
        firstPage: Int?,
        limit: Int?,
        batchIds: HashSet<Int>,
        courseIds: HashSet<Int>,
        startDate: String?,
        endDate: String?,
        statuses: HashSet<Int>
    )

    fun fetchCourses(page: Int?, limit: Int?)

    fun fetchAssignments(page: Int?, limit: Int?)

    /** Whether the profile shown is the signed-in user's own. */
    val isSelf: Boolean

    /** Whether the signed-in user is a parent. */
    val isParent: Boolean
}
