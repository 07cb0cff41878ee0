/*
 * Injectable presenter for the batch list. It passes the data source, schedulers and disposable
 * container to BasePresenter and adds no behaviour of its own.
 */
package app.tutor.allbatches.injection

import app.network.api.ApiDelegate
import app.ui.base.SessionView
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchListPresenter<V : SessionView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchListContract<V> {

}
