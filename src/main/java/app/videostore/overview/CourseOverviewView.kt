/*
 * Declares the screen operations for the course overview on top of SessionView. Code holding this
 * view can render course details, related courses, upcoming live sessions, coupon lists, the
 * maximum discount, and social and coupon error messages. The coupon and discount models are
 * nullable, so implementations must handle a null model.
 */
package app.videostore.overview

import co.valmera.app.data.model.liveClasses.LiveSession
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel

import app.ui.base.SessionView

import java.util.ArrayList

interface CourseOverviewView : SessionView {

    fun showCourseItem(position: Int, relatedCourse: CourseListModel.CourseList)

    fun showUpcomingLives(expand: Boolean, liveList: ArrayList<UpcomingLiveModel>)

    fun showCourseCoupons(coupons: CourseCouponsModel?)

    fun showLiveCount(liveCount: Int)

    fun showMaxDiscount(maxDiscount: CourseMaxDiscountCouponModel?)

    /**
     * Redeclared from SessionView without a body, so each implementer still provides it.
     */
    override fun showEmptyState()

    fun showOverviewDetails(overviewModel: GetOverviewModel.OverViewModel, states: GetOverviewModel.States)

    fun showLiveSession(session: LiveSession, isPresenter: Boolean)

    fun showCouponsList(isMore: Boolean, viewModel: CourseCouponsModel?)

    fun showSocialError(social: String, message: String?)

    fun base64Decode(cp: String)

    fun showCouponError(couponCode: String, message: String?)

}
