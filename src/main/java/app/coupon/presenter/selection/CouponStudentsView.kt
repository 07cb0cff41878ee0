/*
 * Callbacks through which the presenter gives the view student pages, recommended filters and the
 * result of saving a coupon.
 */
package app.coupon.presenter.selection

import app.filters.generic.GenericFiltersModel
import app.ui.base.SessionView
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel

interface CouponStudentsView : SessionView {
    fun showStudents(isRefresh: Boolean, studentsListResponse: StudentListResponse)
    fun showRecommendedFilters(filterModel: GenericFiltersModel)
    fun onCouponCreated(model: CouponBaseModel?)
    fun onCouponUpdated(model: CouponBaseModel?)
}
