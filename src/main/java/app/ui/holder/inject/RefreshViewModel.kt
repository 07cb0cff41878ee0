/*
 * View model that registers itself with the session view model when it is built and forwards every
 * success and error callback to it. refresh posts a loading state with an empty list, builds a
 * list of 99 timestamp strings on a background dispatcher about 30 ms apart, and then posts that
 * list as a success.
 */
package app.ui.holder.inject

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshViewModel @Inject constructor(private val baseView: SessionViewModel, private val dataManager: ApiDelegate) : ViewModel(), BaseView {

    private val resultData = MutableLiveData<Resource<List<String>>>()

    fun getResults(): LiveData<Resource<List<String>>> {
        return resultData
    }

    init {
        baseView.setListener(this)
    }

    fun refresh() {
        resultData.postValue(Resource.loading(emptyList()))
        // The coroutine belongs to viewModelScope, so clearing the view model cancels it. Each
        // call starts its own coroutine, and overlapping calls each post a result.
        viewModelScope.launch(Dispatchers.Default) {
            val list = arrayListOf<String>()
            for (i in 1..99) {
                delay(30)
                list.add(System.currentTimeMillis().toString())
            }

            withContext(Dispatchers.Main.immediate) {
                resultData.postValue(Resource.success(list))
            }
        }
    }

    override fun handleSuccess(data: Bundle?, type: String?) {
        baseView.handleSuccess(data, type)
    }

    override fun handleError(error: RetrofitException?, data: Bundle?, type: String?) {
        baseView.handleError(error, data, type)
    }

}
