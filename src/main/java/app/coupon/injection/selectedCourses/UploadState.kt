package app.coupon.injection.selectedCourses

import app.ui.base.SessionView

/** The view of CouponSelectedCourses: no callbacks of its own beyond SessionView's. */
interface UploadState : SessionView
