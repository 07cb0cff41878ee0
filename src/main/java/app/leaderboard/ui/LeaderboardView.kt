/*
 * Declares the screen callbacks that the leaderboard presenter drives: an error message, the batch
 * list, a sharing toggle and leaderboard rows, with toClear passed through from the load.
 */
package app.leaderboard.ui

import app.ui.base.SessionView
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.leaderboard.Leaderboard
import java.util.ArrayList

interface LeaderboardView : SessionView {
    fun showErrorMessage()
    fun showBatches(data: ArrayList<NameId>)
    fun showSharingOption(show: Boolean)
    fun showLeaderboard(toClear: Boolean, list: ArrayList<Leaderboard>)
}
