/*
 * Presenter that returns the data manager's auth token directly, with no network call.
 */
package app.di.webview

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import app.ui.base.SessionView
import javax.inject.Inject

class TokenPresenterImpl<V : SessionView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TokenPresenter<V> {

    /**
     * Reads authToken on every call, so it gives the current value, which may be null.
     */
    override fun getToken(): String? {
        return dataManager.authToken
    }


}
