/*
 * Declares the presenter operations of the recharge screen: two loads of current details and two
 * recharge requests.
 */
package app.tutor.smsrecharge.mvp

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface RechargeContract<V: SessionView>:
    PresenterView<V> {
    fun fetchSmsDetails()
    fun rechargeLive(paymentId: String, amount: Long, smsUnits: Long)
    fun rechargeSms(paymentId: String, amount: Long, smsUnits: Long)
    fun fetchLiveData()
}
