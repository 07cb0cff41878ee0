package app.coupon.injection.help

import app.network.api.ApiDelegate
import app.ui.base.SessionView
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of CouponHelp. Adds no behaviour; all work, scheduling and disposal come from BasePresenter with the
 * injected collaborators. Its type argument is open, as its factory and members injector leave it.
 */
class CouponHelpPresenter<V> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<SessionView>(dataManager, schedulerProvider, compositeDisposable), CouponHelpContract<V>
