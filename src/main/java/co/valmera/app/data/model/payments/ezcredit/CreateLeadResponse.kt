/*
 * Wraps a nested Data that has a single nullable lead_link string.
 */
package co.valmera.app.data.model.payments.ezcredit

class CreateLeadResponse(
    var data: CreateLeadResponse.Data? = null
) {
    class Data(
        var lead_link: String? = null
    )
}
