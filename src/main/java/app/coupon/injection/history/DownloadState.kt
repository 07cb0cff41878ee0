package app.coupon.injection.history

import app.ui.base.SessionView

/** The view of CouponHistory: no callbacks of its own beyond SessionView's. */
interface DownloadState : SessionView
