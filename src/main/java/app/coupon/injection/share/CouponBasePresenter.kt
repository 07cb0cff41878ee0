/*
 * Generic coupon presenter that hands its injected API delegate, scheduler provider and disposable
 * container straight to BasePresenter. It satisfies CouponBaseContract and adds no members or
 * state of its own.
 */
package app.coupon.injection.share

import app.network.api.ApiDelegate
import app.ui.base.SessionView
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponBasePresenter<V : SessionView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CouponBaseContract<V>
