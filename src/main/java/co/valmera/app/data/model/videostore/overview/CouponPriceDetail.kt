/*
 * Pairs a nullable label string with a nullable value string, both null by default.
 */
package co.valmera.app.data.model.videostore.overview

class CouponPriceDetail(
    var label: String? = null,
    var value: String? = null
)
