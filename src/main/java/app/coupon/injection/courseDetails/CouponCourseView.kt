/*
 * The contract the presenter drives: it shows filter options, receives course pages along with
 * their reset flag, and receives coupon create or update results, which may be null.
 */
package app.coupon.injection.courseDetails

import app.filters.generic.GenericFiltersModel
import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel

interface CouponCourseView : SessionView {

    fun showGenericFilters(genericFiltersModel: GenericFiltersModel)

    fun showCourses(reset: Boolean, courses: CourseListModel)

    fun onCouponCreated(createCouponModel: CouponBaseModel?)

    fun onCouponUpdated(updateCouponModel: CouponBaseModel?)

}
