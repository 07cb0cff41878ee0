/*
 * Wraps a nested EmiSchemes that holds a nullable list of EzCreditScheme entries.
 */
package co.valmera.app.data.model.payments.ezcredit

class EzCreditSchemesResponse(
    var emiSchemes: EzCreditSchemesResponse.EmiSchemes? = null
) {
    class EmiSchemes(
        var schemes: ArrayList<EzCreditScheme>? = null
    )
}
