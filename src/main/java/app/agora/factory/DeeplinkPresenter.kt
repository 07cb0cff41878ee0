/*
 * Declares the calls a presenter bound to a SessionView must support: handling a ParamList,
 * opening test batches or a leaderboard with their scheduling and delivery flags, and setting
 * course, content, source, range, filter values and a preset type.
 */
package app.agora.factory

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.common.deeplink.ParamList

interface DeeplinkPresenter<V : SessionView>: PresenterView<V> {
    fun handleParamList(paramList: ParamList)

    fun openTestBatches(
        entityId: Int,
        type: Int,
        title: String,
        scheduleTime: Long?,
        isSchedule: Int,
        isWeb: Int,
        isEdit: Boolean,
        liveSessionId: Int,
        sendSms: Boolean,
        showVideoOnWeb: Boolean,
        paramListModel: ParamList
    )

    /**
     * Unlike openTestBatches, this takes an optional array of entity ids and no ParamList.
     */
    fun openLeaderboardWithBatches(
        entityIds: IntArray?,
        entityId: Int,
        type: Int,
        title: String,
        scheduleTime: Long?,
        isSchedule: Int,
        isWeb: Int,
        isEdit: Boolean,
        liveSessionId: Int,
        sendSms: Boolean,
        showVideoOnWeb: Boolean
    )

    fun setCourseId(courseId: Int)

    fun setContentId(contentId: Int)

    fun setSourceName(source: String)

    fun setSelectedRange(from: Int, to: Int)

    fun setFilterValue(key: String, value: Int?)

    fun setFilterLabel(key: String, value: Int?)

    var presetType: Int

}
