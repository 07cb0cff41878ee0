/*
 * Declares the callbacks the live-session presenter calls on the ui scheduler after a request:
 * list data, created or existing sessions, session details and a plain success signal.
 * showSessionDetails is declared to throw ParseException.
 */
package app.agora.factory

import app.ui.base.SessionView
import co.valmera.app.data.model.meltedor.createSessionRM.CreateData
import co.valmera.app.data.model.meltedor.getExistingSession.ExistingData
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.liveClasses.LiveDataResponseModel
import co.valmera.app.data.model.liveClasses.LiveSessionResponse
import java.text.ParseException

interface LiveSessionView : SessionView {
    fun showLiveData(baseModel: LiveDataResponseModel)
    fun showCreatedSession(baseModel: CreateLiveSessionResponseModel)
    @Throws(ParseException::class)
    fun showSessionDetails(liveSessionResponse: LiveSessionResponse)
    fun showOvSession(session: CreateData?)
    fun showExistingSession(existingData: ExistingData?)
    fun onActionSuccess()
}
