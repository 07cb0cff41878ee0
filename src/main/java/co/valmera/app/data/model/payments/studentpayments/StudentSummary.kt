/*
 * Holds nullable double totals for fees, amount paid and amount unpaid.
 */
package co.valmera.app.data.model.payments.studentpayments

class StudentSummary(
    var totalFees: Double? = null,
    var totalPaid: Double? = null,
    var totalUnpaid: Double? = null
)
