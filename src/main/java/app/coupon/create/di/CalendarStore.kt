package app.coupon.create.di

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of CreateCoupon. Adds no behaviour; all work, scheduling and disposal come from BasePresenter with the
 * injected collaborators.
 */
class CalendarStore<V : CalendarState> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CalendarContract<V>
