/*
 * Contract the leaderboard screen uses to page batch or course rankings, check loading and paging
 * state, and get sharing text, attached to a SessionView-bound view.
 */
package app.leaderboard.ui

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface LeaderboardPresenter<V: SessionView> : PresenterView<V> {

    fun loadBatchLeaderboard(fromStart: Boolean, testId: Int, batchTestId: Int, filterSet : HashSet<Int>, limit: Int)

    fun loadCourseLeaderboard(fromStart: Boolean, courseId: Int, contentId: Int)

    fun getSharingText() : String?

    fun isLoading(): Boolean

    fun hasMorePages(): Boolean

    fun canLoadMoreBatches(): Boolean

    fun canLoadMoreCourses(): Boolean

    override fun setLoading(loading: Boolean)

}
