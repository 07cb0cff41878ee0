/*
 * Declares the screen callbacks that OnlineOverviewPresenter drives for gateways, overview with
 * states, signed payloads, cart orders and data, coupons, subscribe success and errors; loader,
 * placeholder and snackbar calls come through SessionView.
 */
package app.online.overview.presenter

import app.ui.base.SessionView
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

interface OnlineOverviewView : SessionView {

    fun showGateways(response: GatewaysPayloadResponse)
    /**
     * Receives null when the failure was not a RetrofitException.
     */
    fun showError(message: String?)
    fun showOverview(overViewModel: GetOverviewModel.OverViewModel, overViewStates: GetOverviewModel.States)
    fun showSignedPayload(data: SignedPayloadData)
    fun showCartOrder(orderId: String?,gatewayOrderId:String?,gatewayTimeout:Int?)
    fun showSubscribeSuccess()
    fun showCartData(data: DataCart)
    fun showCourseCoupons(couponsModel: CourseCouponsModel?)
}
