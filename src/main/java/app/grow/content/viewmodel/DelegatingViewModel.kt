/*
 * Passes this view model's success and error callbacks straight to a shared SessionViewModel,
 * turning the api or onBackend string into that object's tag argument.
 */
package app.grow.content.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DelegatingViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
) : ViewModel(), BaseView {

    init {
        // Registering in init makes this instance the SessionViewModel's listener as soon as it is
        // constructed.
        base.setListener(this)
    }

    override fun handleSuccess(bundle: Bundle?, api: String?) {
        base.handleSuccess(bundle = bundle, tag = api)
    }

    override fun handleError(ex: RetrofitException?, bundle: Bundle?, onBackend: String?) {
        base.handleError(error = ex, bundle = bundle, tag = onBackend)
    }

}
