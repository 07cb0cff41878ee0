/*
 * Callbacks the recharge screen implements, through which RechargePresenter delivers loaded
 * details and recharge outcomes.
 */
package app.tutor.smsrecharge.mvp

import app.ui.base.SessionView
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel

interface RechargeView : SessionView {
    /**
     * The argument may be null, so implementations must handle a missing payload.
     */
    fun showSmsDetails(smsDetailsData: SmsDetailsModel.SmsDetailsData?)
    fun showLiveStream(data: LiveStreamResponseModel?)
    fun onSmsRechargeSuccess()
    fun onLiveRechargeSuccess()
}
