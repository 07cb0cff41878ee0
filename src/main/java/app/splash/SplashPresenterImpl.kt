/*
 * Fetches organisation settings using the view's session and user tokens. It stores the date
 * format, the time format and the full response through the ApiDelegate. It also reports login
 * state from the stored login mode.
 */
package app.splash

import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import javax.inject.Inject

class SplashPresenterImpl<V : SplashView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
):
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    SplashPresenter<V> {

    override fun loadOrgSettings(withProgress: Int, orgCode: String) {
        // Without a view there are no tokens to send, so no request is made.
        if (view == null) return
        compositeDisposable.add(
            dataManager.getOrgSettings(
                view.getSessionToken(),
                view.getUserToken(),
                withProgress,
                orgCode
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (view == null) return@subscribe
                    // Each format is saved only when it is present; a missing one means this call
                    // leaves the stored value unchanged.
                    it.data?.dateTimeStamp?.also { dateTimeStamp ->
                        dataManager.setAppDateFormat(dateTimeStamp)
                    }
                    it.data?.timeFormat?.also { timeFormat ->
                        dataManager.setAppTimeFormat(timeFormat)
                    }
                    view.showOrgSettings(it.data)
                    // The view receives the settings before the whole response is stored.
                    dataManager.setOrgSettings(it)
                },
                    {
                        if (view == null) return@subscribe
                        view.onOrgSettingsError()
                    })
        )

    }

    override fun isUserLoggedIn(): Boolean {
        // Returns true only when the stored loginMode equals the MODE_LOGGED_IN type.
        return dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type
    }

}
