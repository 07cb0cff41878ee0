/*
 * Wraps one nullable FeeRecord as feeRecord.
 */
package co.valmera.app.data.model.payments.feerecord

class FeeRecordModel(
    var feeRecord: FeeRecord? = null
)
