/*
 * Wraps a single optional coupon whose code, name and label are plain strings and whose expiry and
 * link are Label objects.
 */
package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.videostore.course.Label

class CouponsModel(
    var coupon: CouponsModel.Coupon? = null
) {
    class Coupon(
        var code: String? = null,
        var name: String? = null,
        var label: String? = null,
        var expire: Label? = null,
        var link: Label? = null
    )
}
