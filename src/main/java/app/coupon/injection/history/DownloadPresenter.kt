package app.coupon.injection.history

import app.ui.base.PresenterView

/** Contract of CouponHistory's presenter: no members of its own, so it adds nothing to PresenterView. */
interface DownloadPresenter<V : DownloadState> : PresenterView<V>
