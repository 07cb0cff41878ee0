/*
 * Contract a presenter uses to query selection state from a coupon course-selection screen and to
 * push results back to it, from opening the course picker with price limits and id maps through to
 * the created coupon.
 */
package app.coupon.injection.courseDetails

import app.ui.base.PresenterView
import co.valmera.app.data.model.coupon.CouponCreateModel
import com.google.gson.JsonArray
import java.util.HashMap

interface CouponCourseSelectionView<V : CouponCourseView?> : PresenterView<V> {
    fun isSelectionEnabled(): Boolean
    fun showCourseSelection(linkCourseText: Boolean, minimumPrice: String?,
                            selectedCourseIds : HashMap<String , String>?,
                            selectedCourses: HashMap<String, String>?, allCourseMap: HashMap<String, String>?)
    fun showSelectedCount(count: Int)
    fun isAllSelected(): Boolean
    fun showCouponCreated(couponModel: CouponCreateModel?, isSaveDraft: Boolean)
    fun showFragment(selectedIds: JsonArray, type: String)

}
