/*
 * Holds the name and id text shown for one reseller coupon row.
 */
package app.resell.coupons

data class ResellerCoupon(
    val couponName: String,
    val couponId: String
) {
    override fun toString(): String =
        "ResellerCoupons(couponName=$couponName, couponId=$couponId)"
}
