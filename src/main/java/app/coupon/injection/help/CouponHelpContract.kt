package app.coupon.injection.help

import app.ui.base.PresenterView
import app.ui.base.SessionView

/** Contract of CouponHelp's presenter: the help screen calls nothing, so its view type is left open. */
interface CouponHelpContract<V> : PresenterView<SessionView>
