/*
 * Unregisters this device from the account and then restarts the session. removeUser shows the
 * loading state. If a device id is stored, it calls deleteUserDevices on the io scheduler and
 * handles the outcome on the ui scheduler; with no device id, it skips the network call. Both a
 * successful call and a missing device id lead to restartApp, which clears the session, logs out
 * and publishes the result. A failed call only hides loading and posts an error message. BaseView
 * callbacks are passed straight to the shared SessionViewModel.
 */
package app.config.model

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject

class RemoveUserViewModel @Inject constructor(
        private val base: SessionViewModel,
        private val dataManager: ApiDelegate,
        private val schedulerProvider: SchedulerProvider,
        private val application: Application
) : ViewModel(), BaseView {

    init {
        base.setListener(this)
    }

    private val resultData = MutableLiveData<StatefulPurpose>()
    val result: LiveData<StatefulPurpose>
        get() = resultData

    fun removeUser(fromScreen: String) {
        base.showLoading(true)
        val accessToken = dataManager.fcmDeviceId
        if (accessToken != null) {
            base.compositeDisposable.add(dataManager
                    .deleteUserDevices(dataManager.authToken, base.createDeviceRequest(accessToken, false))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        base.showLoading(false)
                        restartApp(fromScreen)

                    }, {
                        base.showLoading(false)
                        base.postNavigation(ValmeraApplication.getInstance().getString(R.string.failed_to_remove_user))
                    })
            )
        } else {
            restartApp(fromScreen)
        }
    }

    fun restartApp(fromScreen: String) {
        (application as ValmeraApplication).getDataManager().clearSession()
        base.postAction(SessionViewModel.Companion.Action.ShowMessage(ValmeraApplication.getInstance().getString(R.string.restarting_application)))
        base.logoutOrSync(false, false)
        // setValue must run on the main thread. Observers receive true together with the screen
        // that started the removal.
        resultData.setValue(StatefulPurpose(true, fromScreen))
    }

    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        base.handleSuccess(bundle, tag)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleError(error, bundle, tag)
    }
}
