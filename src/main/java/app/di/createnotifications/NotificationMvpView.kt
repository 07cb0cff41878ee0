/*
 * Callbacks through which the presenter delivers an SMS count and reports a saved notification.
 */
package app.di.createnotifications

import app.ui.base.SessionView
import co.valmera.app.data.model.sms.SmsCountDetailModel

interface NotificationMvpView : SessionView {
    fun showSmsCount(smsData: SmsCountDetailModel)
    fun onSuccess()
}
