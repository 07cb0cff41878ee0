/*
 * Gson model for one student row: the user plus the names of their courses and batches, as the
 * query requests.
 */
package app.coupon.presenter.selection

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StudentItem {
    @SerializedName("user")
    var user: CouponStudent? = null

    @SerializedName("myCourses")
    var myCourses: ArrayList<NamedRef>? = null

    @SerializedName("batches")
    var batches: ArrayList<NamedRef>? = null
}
