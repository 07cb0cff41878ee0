/*
 * Lists the callbacks a SessionView receives during checkout: the cart loaded or empty, gateways
 * fetched, and a payment started, succeeded or failed. It also covers a signed payload arriving,
 * progress, retry, toast and error helpers, and batch tab ordering.
 */
package app.online.overview.presenter

import app.ui.base.SessionView
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData

interface PaymentFlowView : SessionView {

    fun onCartLoaded(dataCart: DataCart?)

    fun onCartEmpty()

    fun onGatewaysLoaded(response: GatewaysPayloadResponse)

    /**
     * All three arguments are nullable, so implementations must cope with a missing order id,
     * gateway or currency payment id.
     */
    fun onPaymentInitiated(orderId: String?, gateway: String?,currencyPaymentId:Int?)

    fun onPaymentSuccess()

    fun onPaymentFailed()


    fun showToast3(msg: String?)

    fun setRetryCount(retryCount: Int?)

    fun setLoadingEnabled(enabled: Boolean)

    fun showErrorMessage3(msg: String?)

    fun hideProgress()

    fun onSignedPayloadReceived(data: SignedPayloadData)

    fun showCheckoutScreen()


    fun showBatchTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings)
    fun updateBatchTabsOrder(batchTabsOrderSettings:BatchTabsOrderSettings)

}
