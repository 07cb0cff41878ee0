/*
 * Presenter contract for the coupon student selection screen. It saves student filters under a
 * coupon code, receives student results with search settings, reports paging and loading state,
 * and handles a saved coupon, optionally showing its count.
 */
package app.coupon.presenter.selection

import app.ui.base.PresenterView
import co.valmera.app.data.model.coupon.CouponCreateModel
import com.google.gson.JsonArray

interface StudentSelectionContract<V : CouponStudentsView> : PresenterView<V> {
    fun saveStudentFilters(
        filters: JsonArray,
        couponCode: String
    )

    fun onStudentsReceived(
        resetSearch: Boolean,
        searchType: String?,
        studentsResponse: HashMap<String, String>?
    )

    fun hasNext(): Boolean

    fun isLoading(): Boolean

    fun onCouponSaved(
        data: CouponCreateModel?,
        showCount: Boolean
    )

    fun showLoading()

}
