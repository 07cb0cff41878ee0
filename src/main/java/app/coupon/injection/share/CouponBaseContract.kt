package app.coupon.injection.share

import app.ui.base.PresenterView

/**
 * Marker contract with no members of its own, so any PresenterView can serve as its view type.
 */
interface CouponBaseContract<V> : PresenterView<V>
