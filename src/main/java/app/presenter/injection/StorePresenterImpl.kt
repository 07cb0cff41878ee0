/*
 * Loads the store tabs for a StoreView. fetchTabs requests the list with the auth token on the io
 * scheduler and delivers results on the ui scheduler. The subscription is held in the shared
 * CompositeDisposable, and both outcomes call showLoader before updating the view.
 */
package app.presenter.injection

import android.os.Bundle

import app.network.api.ApiDelegate
import app.util.SchedulerProvider

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class StorePresenterImpl<V : StoreView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StorePresenter<V> {

    override fun fetchTabs() {
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.getCoursesTabList(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // Results that arrive after the view has detached are dropped.
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        view.showTabs(it.tabsData.tabs)
                    },
                    {
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        val error = it as? RetrofitException
                        // A 406 response shows the no-connection message. Any other error goes to
                        // handleError tagged API_FETCH_TABS; an error that is not a
                        // RetrofitException is passed as null.
                        if (error?.code == 406) {
                            view.showNoConnection(error.errorMessage.orEmpty())
                        } else {
                            handleError(error, null, "API_FETCH_TABS")
                        }
                    }
                )
        )
    }

    override fun handleSuccess(extras: Bundle?, taskCode: String?) {
        // When handleSuccess arrives with the API_FETCH_TABS task code, fetchTabs runs again.
        when (taskCode) {
            "API_FETCH_TABS" -> {
                fetchTabs()
            }
        }
    }

    companion object PresenterFactory {
    }

}
