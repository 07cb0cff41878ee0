/*
 * Callbacks the live class presenter makes on its view after a listing, info or delete call
 * succeeds, plus the credits-exhausted prompt. The clear flag is the one the fetch started with.
 */
package app.livestream.content

import app.ui.base.SessionView
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.liveClasses.LiveClassInfoDataModel
import co.valmera.app.data.model.liveClasses.LiveClassListingResponse

interface LiveClassViewContract : SessionView {
        fun showLiveClassInfo(liveClassInfoDataModel: LiveClassInfoDataModel, clear: Boolean)
        fun showLiveClassList(response: LiveClassListingResponse, isClear: Boolean)
        fun onLiveClassDeleted()
        fun showCreditsExhausted(response: CreditsExhaustedMessage)

}
