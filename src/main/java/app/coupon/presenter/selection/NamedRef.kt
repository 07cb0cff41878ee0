/*
 * Gson model holding only a name, used for a student's batches and courses.
 */
package app.coupon.presenter.selection

import com.google.gson.annotations.SerializedName

class NamedRef {
    @SerializedName("name")
    var name: String? = null
}
