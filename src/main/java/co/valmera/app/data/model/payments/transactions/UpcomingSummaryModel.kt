/*
 * Declares no members, so an instance carries only its type.
 */
package co.valmera.app.data.model.payments.transactions

class UpcomingSummaryModel
