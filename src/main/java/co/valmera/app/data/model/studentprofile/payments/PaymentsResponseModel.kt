/*
 * Nests a payment summary and instalment data, which is split into due, upcoming and paid lists of
 * FeeTransaction. Every level from data downward is nullable.
 */
package co.valmera.app.data.model.studentprofile.payments

import co.valmera.app.data.model.payments.studentpayments.StudentSummary
import co.valmera.app.data.model.payments.transactions.FeeTransaction

class PaymentsResponseModel(
    var data: PaymentsResponseModel.Data? = null
) {
    class Data(
        var responseData: PaymentsResponseModel.Data.ResponseData? = null
    ) {
        class ResponseData(
            var summary: StudentSummary? = null,
            var instalmentData: PaymentsResponseModel.Data.InstalmentData? = null
        )
        /**
         * The three lists are separate and each is nullable. A category that was never set reads
         * null rather than empty.
         */
        class InstalmentData(
            var dueInstalments: ArrayList<FeeTransaction>? = null,
            var upcomingInstalments: ArrayList<FeeTransaction>? = null,
            var paidInstalments: ArrayList<FeeTransaction>? = null
        )
    }
}
