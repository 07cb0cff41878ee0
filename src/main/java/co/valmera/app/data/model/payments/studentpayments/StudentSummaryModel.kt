package co.valmera.app.data.model.payments.studentpayments

/**
 * Declares no members, so an instance carries only its type.
 */
class StudentSummaryModel
