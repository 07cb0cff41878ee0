package app.coupon.create.di

import app.ui.base.SessionView

/** The view of CreateCoupon: no callbacks of its own beyond SessionView's. */
interface CalendarState : SessionView
