/*
 * Gson model for the mapped students reply: the page's list, and a count that stays -1 unless the
 * reply sets it.
 */
package app.coupon.presenter.selection

import com.google.gson.annotations.SerializedName

class StudentsData {
    @SerializedName("list")
    var students: List<StudentItem>? = null

    @SerializedName("studentsCount")
    var studentsCount: Int? = -1
}
