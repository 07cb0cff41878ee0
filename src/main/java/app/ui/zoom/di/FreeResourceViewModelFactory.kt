/*
 * Creates a FreeResourceViewModel from the three dependencies it holds, giving every view model it
 * makes the same instances. create ignores modelClass and casts the result to the requested type
 * without a check.
 */
package app.ui.zoom.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class FreeResourceViewModelFactory(val dataManager: ApiDelegate, val compositeDisposable: CompositeDisposable,
                                   val schedulerProvider: SchedulerProvider) : ViewModelProvider.Factory{

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return FreeResourceViewModel(dataManager, compositeDisposable, schedulerProvider) as T
    }

}
