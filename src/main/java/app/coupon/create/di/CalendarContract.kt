package app.coupon.create.di

import app.ui.base.PresenterView

/** Contract of CreateCoupon's presenter: no members of its own, so it adds nothing to PresenterView. */
interface CalendarContract<V : CalendarState> : PresenterView<V>
