/*
 * Wraps one nullable FeeStructure as feeStructure.
 */
package co.valmera.app.data.model.payments.structure

class FeeStructurePostModel(
    var feeStructure: FeeStructure? = null
)
