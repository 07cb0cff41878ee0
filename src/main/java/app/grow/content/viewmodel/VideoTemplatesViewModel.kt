/*
 * Keeps a page size of 20 and two Resource LiveData holders, one for video templates and one for
 * collateral filters, and forwards success and error callbacks to the shared SessionViewModel it
 * registers with in init.
 */
package app.grow.content.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplates
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VideoTemplatesViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
) : ViewModel(), BaseView {

    val pageSize = 20
    /**
     * Both holders are public vars that start with no value; nothing in this class posts to them.
     */
    var templatesLiveData: MutableLiveData<Resource<VideoTemplates?>> = MutableLiveData()
    var collateralFiltersLiveData: MutableLiveData<Resource<VideoCollateralFiltersResponse?>> = MutableLiveData()

    init {
        // Makes this instance the SessionViewModel's listener as soon as it is built.
        base.setListener(this)
    }


    companion object {

    }

    override fun handleSuccess(bundle: Bundle?, api: String?) {
        base.handleSuccess(bundle = bundle, tag = api)
    }

    override fun handleError(ex: RetrofitException?, bundle: Bundle?, onBackend: String?) {
        base.handleError(error = ex, bundle = bundle, tag = onBackend)
    }
}
