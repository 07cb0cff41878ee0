/*
 * Gson model for one student, mapping name, mobile, imageUrl and id from same-named JSON keys.
 * Every field is nullable and starts null.
 */
package app.coupon.presenter.selection

import com.google.gson.annotations.SerializedName

class CouponStudent {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("id")
    var id: String? = null
}
