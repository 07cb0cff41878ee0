/*
 * Holds the five display strings for one coupon row; couponAction also sets the row's starting
 * assigned state in the adapter.
 */
package app.resell.coupons

data class CouponOverviewItem(
    val couponType: String,
    val couponName: String,
    val couponVaidity: String,
    val couponId: String,
    val couponAction: String
) {
    override fun toString(): String =
        "UserAll(couponType=$couponType, couponName=$couponName, couponVaidity=$couponVaidity, couponId=$couponId, couponAction=$couponAction)"
}
