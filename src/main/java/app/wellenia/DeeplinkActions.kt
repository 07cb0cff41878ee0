/*
 * Two host callbacks: one after a schedule refresh, one opening two deeplinks together.
 */
package app.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

interface DeeplinkActions {
    fun onScheduleRefreshed()
    fun openLinkedDeeplinks(poll: DeeplinkModel?, deeplinkVote: DeeplinkModel?)
}
