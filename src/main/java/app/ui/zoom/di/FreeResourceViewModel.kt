/*
 * Sends a zoomUrl value to updateZoomProfile and exposes the outcome as LiveData. fetchZoomUrl
 * builds a JSON body with that single property and sends it with the stored auth token. The call
 * runs on the io scheduler and results arrive on the ui scheduler: success goes to response,
 * failure to errorMessage. The subscription is held in the injected CompositeDisposable, which
 * onCleared disposes.
 */
package app.ui.zoom.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable

class FreeResourceViewModel(val dataManager: ApiDelegate, val compositeDisposable: CompositeDisposable,
                            val schedulerProvider: SchedulerProvider) : ViewModel() {

    val response = MutableLiveData<BaseResponseModel>()
    val errorMessage = MutableLiveData<String>()

    fun fetchZoomUrl(zoomUrl: String) {
        compositeDisposable.add(dataManager.updateZoomProfile(dataManager.authToken, buildZoomRequest(zoomUrl))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    response.value = it
                }, {
                    // Any error that is not a RetrofitException posts null to errorMessage.
                    val e = it as? RetrofitException
                    errorMessage.value = e?.errorMessage
                }))

    }

    private fun buildZoomRequest(zoomUrl: String): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("zoomUrl", zoomUrl)
        return requestParams
    }

    override fun onCleared() {
        if(!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }

}
