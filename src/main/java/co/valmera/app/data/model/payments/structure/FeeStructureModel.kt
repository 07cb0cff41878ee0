/*
 * Holds a nullable list of FeeStructure entries as structures.
 */
package co.valmera.app.data.model.payments.structure

class FeeStructureModel(
    var structures: ArrayList<FeeStructure>? = null
)
