/*
 * Marker contract that ties coupon presenters to a SessionView-bound PresenterView.
 */
package app.coupon.injection.share

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface CouponBaseContract<V : SessionView> : PresenterView<V>
