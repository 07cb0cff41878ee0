package app.coupon.injection.createDiscountType

import app.ui.base.PresenterView

/** Contract of CouponCreateDiscountType's presenter: no members of its own, so it adds nothing to PresenterView. */
interface ChatStore<V : ChatState> : PresenterView<V>
