/*
 * Screen callbacks for the payments tab: an empty state, or loaded payment data that may be null.
 */
package app.injection.userprofile.payments

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel

interface PaymentsView: SessionView {

    fun showEmptyState6()

    fun showPaymentData(responseData: PaymentsResponseModel.Data.ResponseData?)

}
