/*
 * Sends a callback request for phoneNo and publishes its progress as Resource values on
 * resultLiveData, which the dialog observes. The request runs on the io scheduler and its result
 * is handled on the ui scheduler, where it becomes either a success holding the response data or
 * an error. Session, organization and user lookups, along with the BaseView callbacks, are passed
 * through to the injected SessionViewModel, and init registers this instance as that object's
 * listener.
 */
package app.ui.callnhelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.CallbackRequestResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import javax.inject.Inject

class CallbackViewModel @Inject constructor(private val dataManager: ApiDelegate, private val compositeDisposable: CompositeDisposable,
                                            private val schedulerProvider: SchedulerProvider, private val base: SessionViewModel)
    : ViewModel(), BaseView {
    private val _resultLiveData = MutableLiveData<Resource<CallbackRequestData>>()
    val resultLiveData: LiveData<Resource<CallbackRequestData>>
        get() = _resultLiveData
    /**
     * Must be assigned before requestCallback runs, because buildRequestBody reads it; the
     * dialog's text watcher assigns it.
     */
    lateinit var phoneNo: String

    companion object {}

    init {
        base.setListener(this)
    }

    override fun handleSuccess(bundle: Bundle?, apiName: String?) {
        base.handleSuccess(bundle, apiName)
    }

    override fun handleError(ex: RetrofitException?, bundle: Bundle?, apiName: String?) {
        base.handleError(ex, bundle, apiName)
    }

    override fun getSelectedOrganization(): OrganizationDetails? {
        return base.getSelectedOrganization()
    }

    override fun getUserModel(): UserBaseModel {
        return base.getUserModel()
    }

    private fun onCallbackResponse(response: CallbackRequestResponse?) {
        val data = response?.data

        // A null response, or a response without data, becomes a plain Error rather than a
        // RetrofitError.
        data?.let {
            _resultLiveData.value = Resource.success(it)
        } ?: run {
            _resultLiveData.value = Resource.error(Error("Error Occurred"))
        }
    }

    private fun onCallbackError(e: Throwable) {
        // A throwable that is not a RetrofitException is wrapped with a null exception.
        _resultLiveData.value = Resource.error(RetrofitError(e as? RetrofitException))
    }

    private fun buildRequestBody(): JsonObject {
        val requestBody = JsonObject()
        // For example, a phoneNo of "9876543210" produces the body {"phoneNo":"9876543210"}.
        requestBody.addProperty("phoneNo", phoneNo)
        return requestBody
    }

    fun retryApi(apiTag: String) {
        // Only the "CALLBACK_REQUEST_API" tag triggers a retry; any other tag is ignored.
        when (apiTag) {
            "CALLBACK_REQUEST_API" -> {
                requestCallback()
            }
        }
    }

    fun requestCallback() {
        // Loading is set synchronously so the dialog shows progress before the call starts. The
        // success and error callbacks assign LiveData.value, which must happen on the main thread,
        // so they are observed on schedulerProvider.ui().
        _resultLiveData.value = Resource.loading()

        compositeDisposable.add(
            dataManager.postCallbackRequest(dataManager.authToken, buildRequestBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onCallbackResponse(it) },
                    { onCallbackError(it) }
                )
        )
    }
}
