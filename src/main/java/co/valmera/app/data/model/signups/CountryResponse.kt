/*
 * Describes one country row. isHeader defaults to false, so ordinary rows need not set it.
 */
package co.valmera.app.data.model.signups

class CountryResponse(
    var countryname: String? = null,
    var countryISO: String? = null,
    var countryFlag: String? = null,
    var isHeader: Boolean = false
)
