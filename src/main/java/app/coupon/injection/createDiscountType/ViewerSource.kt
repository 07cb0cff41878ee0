package app.coupon.injection.createDiscountType

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of CouponCreateDiscountType. Adds no behaviour; all work, scheduling and disposal come from BasePresenter with the
 * injected collaborators.
 */
class ViewerSource<V : ChatState> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ChatStore<V>
