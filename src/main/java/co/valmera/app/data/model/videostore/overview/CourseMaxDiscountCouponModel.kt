/*
 * Nests an optional OptimumCoupon inside Data; it reuses CouponsModel.Coupon and adds a nullable
 * maxDiscount amount and a nullable hasCoupon flag.
 */
package co.valmera.app.data.model.videostore.overview

class CourseMaxDiscountCouponModel(
    var data: CourseMaxDiscountCouponModel.Data? = null
) {
    class Data(
        var optimumCoupon: CourseMaxDiscountCouponModel.OptimumCoupon? = null
    )
    class OptimumCoupon(
        var coupon: CouponsModel.Coupon? = null,
        var maxDiscount: Double? = null,
        var hasCoupon: Boolean? = null
    )
}
