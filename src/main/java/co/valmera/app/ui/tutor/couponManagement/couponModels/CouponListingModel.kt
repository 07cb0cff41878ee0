package co.valmera.app.ui.tutor.couponManagement.couponModels

/**
 * One coupon row in the listing: name, discount, usage, type, status and code, all nullable and
 * null by default. NameColor pairs a name with a colour string, and CouponListing treats a status
 * named "Active" as active. CouponCode pairs a label with the code used to open and change the
 * coupon.
 */
class CouponListingModel(
    var couponName: String? = null,
    var discountAmount: String? = null,
    var usageHistory: String? = null,
    var type: CouponListingModel.NameColor? = null,
    var status: CouponListingModel.NameColor? = null,
    var couponCode: CouponListingModel.CouponCode? = null
) {
    class NameColor(
        var name: String? = null,
        var color: String? = null
    )
    class CouponCode(
        var label: String? = null,
        var code: String? = null
    )
}
