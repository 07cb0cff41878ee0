package app.coupon.injection.createDiscountType

import app.ui.base.SessionView

/** The view of CouponCreateDiscountType: no callbacks of its own beyond SessionView's. */
interface ChatState : SessionView
