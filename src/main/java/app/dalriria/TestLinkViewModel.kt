/*
 * Exchanges the stored session token for a fresh access token and loads a test link for an
 * organisation, exposing both results through LiveData. Each request runs on the io scheduler and
 * delivers on the ui scheduler. Every subscription goes into one CompositeDisposable, which is
 * disposed when the view model is cleared. fetchTestLink sends whatever auth token is stored at
 * the moment it is called, so a caller that wants the refreshed token should call it after
 * tokenLiveData emits. The success and error handling that BaseView requires is passed on to the
 * injected SessionViewModel.
 */
package app.dalriria

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.network.retrofit.RetrofitException
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.SchedulerProvider
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TestLinkViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    var testLinkLiveData: MutableLiveData<TestLinkModel> = MutableLiveData()
    /**
     * Receives the stored token after a successful refresh, or an empty string when the refresh
     * fails, so observers can tell the two outcomes apart.
     */
    var tokenLiveData: MutableLiveData<String> = MutableLiveData()


    fun refreshAuthToken(orgId: Int) {
        dataManager.refreshAccessToken(buildRefreshTokenRequest(orgId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    saveAuthToken(it)
                },
                {
                    onTokenError(it)
                }
            ).let {
                compositeDisposable.add(it)
            }
    }
    private fun saveAuthToken(model: AuthTokenModel){
        // The token and its expiry are stored first, so the value read back below, which is given
        // to DeeplinkRouter and posted to observers, is the one just received.
        dataManager.saveToken(model.authToken.token)
        dataManager.saveTokenExpiryTime(model.authToken.tokenExpiryTime)
        dataManager.getAuthToken()?.let {
            DeeplinkRouter.setToken(it)
        }
        tokenLiveData.value = dataManager.getAuthToken()
    }

    private fun onTokenError(it: Throwable?) {
        tokenLiveData.value = ""
    }

    private fun buildRefreshTokenRequest(orgId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("refreshToken", dataManager.getSessionToken())
            addProperty("orgId", orgId)
        }
    }


    fun fetchTestLink(orgId: Int) {
        dataManager.getTestAppearLink(dataManager.getAuthToken(), orgId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onTestLinkLoaded(it)
            }, {
                onTestLinkError(it)
            }).let {
                compositeDisposable.add(it)
            }
    }

    private fun onTestLinkLoaded(testLinkModel: TestLinkModel) {
        testLinkLiveData.value = testLinkModel
    }

    private fun onTestLinkError(throwable: Throwable) {

    }

    fun isUserLoggedIn(): Boolean {
        return dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type
    }

    fun getAuthToken(): String? {
        return dataManager.getAuthToken()
    }

    override fun onCleared() {
        // Disposing cancels any request still in flight, so no callback writes to the LiveData
        // fields after the view model is gone.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()

        super.onCleared()
    }

    override fun handleSuccess(
        bundle: Bundle?,
        message: String?
    ) {
        base.handleSuccess(bundle,message)
    }

    override fun handleError(
        error: RetrofitException?,
        bundle: Bundle?,
        message: String?
    ) {
        base.handleError(error, bundle, message)
    }
}
