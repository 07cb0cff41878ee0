package app.chat.message.ui

import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RoomPresenterImpl<V : RoomView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RoomPresenter<V> {

    /**
     * Does nothing when no view is attached or the user's name is null, so showRoomId never gets a null
     * value.
     */
    override fun sendStoredValue() {

        if (isViewAttached()) {
            dataManager.getUserDisplayName()?.let { value ->
                getView()!!.showRoomId(value)
            }
        }
    }

    /**
     * True only when loginMode matches the logged-in mode type of AppHelper.LoginMode.
     */
    override fun isUserLoggedIn(): Boolean {
        return dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type
    }
}
