package app.coupon.injection.selectedCourses

import app.ui.base.PresenterView

/** Contract of CouponSelectedCourses's presenter: no members of its own, so it adds nothing to PresenterView. */
interface UploadStore<V : UploadState> : PresenterView<V>
