/*
 * Lists what a schedule card needs from its host. This covers showing schedule data at a position,
 * an ApiDelegate, loading indicators, messages, several ways of opening deeplinks, and the timer
 * state.
 */
package app.wellenia

import app.network.api.ApiDelegate
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.revampModels.YourScheduleCardsDataModel

interface ScheduleCardCallbacks {
    fun showScheduleCard(position: Int, scheduleCardList: YourScheduleCardsDataModel?)
    fun getNavigator(): ApiDelegate
    fun showLoading()
    fun hideLoading()
    fun openDeeplinkPair(poll: DeeplinkModel?, deeplinkVote: DeeplinkModel?)
    fun openDeeplink(deeplinkVote: DeeplinkModel)
    fun showMessage(title: String?, it: String?)
    fun openDeeplinkWithFlag(deeplinkEditSchedule: DeeplinkModel?, shouldForceOpen: Boolean)
    /**
     * Extra values travel as a HashMap of String to Any, so the compiler checks neither the keys
     * nor the value types.
     */
    fun openDeeplinkWithParams(deeplinkEditSchedule: DeeplinkModel?, hashMapOf: HashMap<String, Any>)
    /** Opens the one-choice sub-category sheet for the deeplink. */
    fun openOneSelectionDeeplink(deeplinkModel: DeeplinkModel?)
    /** Re-opens sub-category links once a category sheet closes. */
    fun allowRefresh()
    fun setTimerRunning(timerSeconds: Long, isRunning: Boolean)
}
