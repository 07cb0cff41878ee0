/*
 * View callback receiving a fetched coupon student page, flagged as reset or appended.
 */
package app.coupon.injection.studentDetails

import app.ui.base.SessionView
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

interface StudentListView : SessionView {
    fun onStudentsLoaded(reset: Boolean, model: CouponStudentBaseModel?)
}
